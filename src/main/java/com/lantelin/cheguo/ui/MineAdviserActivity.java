package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.ui.fragment.mineinfo.MineAdviserFragment;
import com.lantelin.common.app.BaseActivity;

/**
 * Hosts MineAdviserFragment, which owns the toolbar, the login check and the list.
 */
public class MineAdviserActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MineAdviserActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_host_activity);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_host_fl, MineAdviserFragment.newInstance())
                .commit();
    }
}
