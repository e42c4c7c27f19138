package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.ui.fragment.mineinfo.MineInfoFragment;
import com.lantelin.common.app.BaseActivity;

/**
 * Hosts MineInfoFragment, which owns the toolbar and the edit menu.
 */
public class MineInfoActivity extends BaseActivity {

    private MineInfoFragment mineInfoFragment;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MineInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_host_activity);
        mineInfoFragment = MineInfoFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_host_fl, mineInfoFragment)
                .commit();
    }

    /**
     * The fragment decides: it closes the city picker, asks before dropping edits, or finishes.
     */
    @Override
    public void onBackPressed() {
        mineInfoFragment.onBackPressed();
    }
}
