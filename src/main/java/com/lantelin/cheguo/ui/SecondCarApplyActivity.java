package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.cheguo.ui.fragment.secondcar.apply.SecondCarApplyPutFragment;
import com.lantelin.common.app.BaseActivity;

/**
 * Hosts the used-car booking form for one car; the form moves on to ApplyResultFragment in the
 * same container.
 */
public class SecondCarApplyActivity extends BaseActivity {

    public static void startActivity(Context context, String carId) {
        Intent intent = new Intent(context, SecondCarApplyActivity.class);
        intent.putExtra(UIHelper.CARID, carId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_host_activity);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_host_fl, SecondCarApplyPutFragment.newInstance(getIntent().getStringExtra(UIHelper.CARID)))
                .commit();
    }
}
