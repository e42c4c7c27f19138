/*
 * Lets a signed-in user change their password. submit() first runs check(), which reads the three
 * fields into oldPwd, newPwd and newOtherPwd and toasts the first problem it finds. Only when
 * every check passes does submit() send a ChangePwdApi request through HttpOauthUtil. On success
 * the stored session is marked changed and logged out, pending notifications are cleared, other
 * screens are told through a broadcast and an EventBus event, and the login screen replaces this
 * one.
 */
package com.lantelin.cheguo.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.api.ChangePwdApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.events.ActivityChangeEvent;
import com.lantelin.cheguo.helper.BroadcastController;
import com.lantelin.cheguo.helper.HttpOauthUtil;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.bean.BaseBean;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.ClearableEditText;
import com.xiaomi.mipush.sdk.MiPushClient;

import de.greenrobot.event.EventBus;

public class UpdatePwdActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.old_pwd_txt)
    ClearableEditText oldPwdTxt;
    @Bind(R.id.new_pwd_txt)
    ClearableEditText newPwdTxt;
    @Bind(R.id.new_pwd_other_txt)
    ClearableEditText newPwdOtherTxt;

    /**
     * Rebuilt on each submit that passes check(), so it only holds the most recent request.
     */
    private ChangePwdApi api;
    private String oldPwd, newPwd, newOtherPwd;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UpdatePwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updatepwd_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolbar.setTitle(R.string.mine_changepwd);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
    }

    @OnClick(R.id.updatepwd_submit)
    public void submit() {
        if (check()) {
            // check() must run first because it is what fills oldPwd and newPwd from the fields.
            api = new ChangePwdApi();
            api.setUserpwd(newPwd);
            api.setOldpwd(oldPwd);
            // No failure handling is set up in this class; the two trailing arguments are null.
            HttpOauthUtil.newInstance(this).loadingRequest(api,
                    new BeanRequest.SuccessListener<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean response) {
                            UIHelper.ToastMessage(UpdatePwdActivity.this, response.getMessage());
                            // AppConfig is updated and logged out before the broadcast and event
                            // go out, so anything reacting to them already sees a logged-out
                            // session.
                            AppConfig.getAppConfig(UpdatePwdActivity.this).changePwd();
                            AppConfig.getAppConfig(UpdatePwdActivity.this).logout();
                            // 清理小米推送的通知栏
                            MiPushClient.clearNotification(UpdatePwdActivity.this);
                            // Cancels every notification the app has posted, on top of what the
                            // push SDK cleared.
                            NotificationManager mgr = (NotificationManager) UpdatePwdActivity.this.getSystemService(NOTIFICATION_SERVICE);
                            mgr.cancelAll();
                            BroadcastController.sendUserChangeBroadcase();
                            EventBus.getDefault().post(new ActivityChangeEvent(UIHelper.UICHANGETYPE.CHANGEPWD));
                            // finish() closes this form so Back from the login screen does not
                            // return to a session that no longer exists.
                            LoginActivity.startActivity(UpdatePwdActivity.this, UIHelper.LoginType.MAIN);
                            finish();
                        }
                    }, null, null);
        }
    }

    /**
     * Returns true only when every check passes; checks run in order and only the first failure is
     * toasted. Example: old "a", new "abc12", repeat "abc12" passes the emptiness and match
     * checks, but the trimmed length 5 is under 6, so pwd_length_notice shows and false is
     * returned.
     */
    private boolean check() {
        boolean flag = false;
        oldPwd = oldPwdTxt.getText().toString();
        newPwd = newPwdTxt.getText().toString();
        newOtherPwd = newPwdOtherTxt.getText().toString();
        // isEmpty sees the untrimmed text, so a field holding only spaces passes here.
        if (StringUtils.isEmpty(oldPwd)) {
            UIHelper.ToastMessage(this, R.string.mine_updatepwd_old_pwd_notice);
        } else if (StringUtils.isEmpty(newPwd)) {
            UIHelper.ToastMessage(this, R.string.mine_updatepwd_new_pwd_notice);
        } else if (StringUtils.isEmpty(newOtherPwd)) {
            UIHelper.ToastMessage(this, R.string.mine_updatepwd_new_other_pwd_notice);
        } else if (!StringUtils.isSame(newPwd, newOtherPwd)) {
            UIHelper.ToastMessage(this, R.string.mine_updatepwd_pwd_same_notice);
        } else if (newPwd.trim().length() < 6 || newPwd.trim().length() > 20) {
            UIHelper.ToastMessage(this, R.string.pwd_length_notice);
        } else {
            // A password that is within range but rejected by StringUtils.isPassWord shows the
            // same notice as an out-of-range one.
            if (!StringUtils.isPassWord(newPwd)) {
                UIHelper.ToastMessage(this, R.string.pwd_length_notice);
            } else {
                flag = true;
            }
        }

        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is being torn down.
        ButterKnife.unbind(this);
    }
}
