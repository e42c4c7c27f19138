package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.ui.fragment.forgotpwd.GetPhoneCodeFragment;
import com.lantelin.common.app.BaseActivity;

/**
 * Hosts the forgotten-password flow. GetPhoneCodeFragment replaces itself with ResetPwdFragment
 * in the same container once the code is checked.
 */
public class ForgotPwdActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ForgotPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_host_activity);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_host_fl, GetPhoneCodeFragment.newInstance())
                .commit();
    }
}
