package com.lantelin.cheguo.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.events.ActivityChangeEvent;
import com.lantelin.cheguo.helper.BroadcastController;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.xiaomi.mipush.sdk.MiPushClient;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * Account page of a logged-in user: personal information, change password and log out.
 */
public class MineOtherActivity extends BaseActivity implements View.OnClickListener {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MineOtherActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_other_activity);
        EventBus.getDefault().register(this);
        CenterTitleToolbar toolbar = (CenterTitleToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("账户管理");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        findViewById(R.id.mine_other_info).setOnClickListener(this);
        findViewById(R.id.mine_other_pwd).setOnClickListener(this);
        findViewById(R.id.mine_other_logout).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_other_info:
                MineInfoActivity.startActivity(this);
                break;
            case R.id.mine_other_pwd:
                UpdatePwdActivity.startActivity(this);
                break;
            case R.id.mine_other_logout:
                logout();
                break;
        }
    }

    /**
     * Same clean-up as the other ways out of a session (UpdatePwdActivity, HttpErrorInterceptor):
     * session, push notifications, then the user-change broadcast the Mine tab follows.
     */
    private void logout() {
        AppConfig.getAppConfig(this).logout();
        MiPushClient.clearNotification(this);
        NotificationManager mgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mgr.cancelAll();
        BroadcastController.sendUserChangeBroadcase();
        finish();
    }

    /**
     * A changed password ends the session, so this page closes behind the login screen.
     */
    @Subscribe
    public void onEvent(ActivityChangeEvent activityChangeEvent) {
        if (activityChangeEvent.getIndex() == UIHelper.UICHANGETYPE.CHANGEPWD) {
            finish();
        }
    }
}
