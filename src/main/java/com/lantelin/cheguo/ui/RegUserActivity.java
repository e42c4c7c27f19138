/*
 * Runs the phone-number registration screen: it asks for an SMS or voice verification code,
 * registers the account, then logs in and loads the profile. Field values are captured into phone,
 * vcode and userpwd when a button is tapped, and the network callbacks read those captured values
 * later. Submitting chains three requests through one lazily created HttpClient: register, login
 * and user info, each started from the previous success. A failed login hands off to the login
 * screen, and a failed profile load just closes this screen.
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.api.GetUserInfoApi;
import com.lantelin.cheguo.api.GetValidCodeApi;
import com.lantelin.cheguo.api.LoginApi;
import com.lantelin.cheguo.api.RegApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.RegResultBean;
import com.lantelin.cheguo.bean.TokenBean;
import com.lantelin.cheguo.bean.UserBeanResult;
import com.lantelin.cheguo.helper.BroadcastController;
import com.lantelin.cheguo.helper.CountTimerUtil;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.cheguo.helper.VoiceCountDownTime;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.bean.BaseBean;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.utils.AESUtil;
import com.lantelin.common.utils.DeviceId;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.ClearableEditText;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

public class RegUserActivity extends BaseActivity {
    /**
     * Intent extra key for the optional login type passed by the second startActivity overload.
     */
    public static final String LOGIN_TYPE = "login_type";
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.reg_phone)
    ClearableEditText regPhone;
    @Bind(R.id.reg_code)
    ClearableEditText regCode;
    @Bind(R.id.reg_pwd)
    ClearableEditText regPwd;
    @Bind(R.id.user_agree_tv)
    TextView userAgreeTv;
    @Bind(R.id.reg_getcode)
    TextView regGetcode;
    @Bind(R.id.user_agree_cb)
    CheckBox userAgreeCb;
    @Bind(R.id.reg_submit)
    TextView regSubmit;
    @Bind(R.id.eye_pwd)
    ImageView eyePwd;
    @Bind(R.id.user_pact_tv)
    TextView userPactTv;
    @Bind(R.id.voice_code)
    TextView voiceCode;
    /**
     * Created on first use by whichever request path runs first, and shared by every request after
     * that.
     */
    private HttpClient httpClient;
    /**
     * Drives the countdown on the get-code button and blocks new SMS requests while it is running.
     */
    private CountTimerUtil time;

    /**
     * Overwritten on every tap of get-code, voice-code or submit, and read by the login callbacks
     * after registration succeeds.
     */
    private String phone, vcode, userpwd;
    /**
     * True means the password is masked. Each eye tap flips it.
     */
    private boolean eyeIsSelect = true;
    private UIHelper.LoginType loginType;
    /**
     * Kept from the registration response so it can be handed to MainActivity after the profile
     * loads.
     */
    private RegResultBean regResultBean;
    private Handler handler;
    private VoiceCountDownTime voiceCountDownTime;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RegUserActivity.class);
        context.startActivity(intent);
    }

    /**
     * The receiving side casts the extra back with getSerializableExtra, so the login type must
     * stay Serializable.
     */
    public static void startActivity(Context context, UIHelper.LoginType loginType) {
        Intent intent = new Intent(context, RegUserActivity.class);
        intent.putExtra(LOGIN_TYPE, loginType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg_activity);
        ButterKnife.bind(this);
        // Must exist before any tap, because a successful code request posts the delayed runnable
        // to it.
        handler = new Handler();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops a pending voice-option reveal so it cannot run after the screen is gone.
            handler.removeCallbacks(runnable);
        }
    }

    private void initView() {
        // Null when the screen was opened through the overload without a login type.
        loginType = (UIHelper.LoginType) getIntent().getSerializableExtra(LOGIN_TYPE);
        toolbar.setTitle(R.string.regist);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        userAgreeTv.setText(Html.fromHtml(getString(R.string.reg_user_agreement)));
        userPactTv.setText(Html.fromHtml(getString(R.string.reg_user_pact)));
        voiceCode.setText(Html.fromHtml(getString(R.string.voice_code_text)));
        time = new CountTimerUtil(regGetcode, getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        voiceCountDownTime = new VoiceCountDownTime(voiceCode);
    }


    @OnClick(R.id.reg_getcode)
    public void toGetCode() {
        MobclickAgent.onEvent(this, "reg_getcode_btn");
        phone = regPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            UIHelper.ToastMessage(this, R.string.reg_account_message);
        } else if (!StringUtils.isPhone(phone)) {
            UIHelper.ToastMessage(this, R.string.phone_rule_notice);
        } else if (!time.isRunning()) {
            if (httpClient == null) {
                httpClient = HttpClient.newInstance(this);
            }

            GetValidCodeApi getValidCodeApi = new GetValidCodeApi();
            getValidCodeApi.setUserphone(phone);
            getValidCodeApi.setInvoketype(1);
            // Codetype 0 here versus 1 in setVoiceCode is the only request field that differs
            // between the two code requests.
            getValidCodeApi.setCodetype(0);

            httpClient.loadingRequest(getValidCodeApi, new BeanRequest.SuccessListener<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean baseBean) {
                            // The countdown starts only after the server accepts the request. A
                            // failed request therefore leaves the button usable.
                            time.start();
                            if (handler != null)
                                handler.postDelayed(runnable, 61 * 1000);
                            UIHelper.ToastMessage(RegUserActivity.this, baseBean.getMessage());
                        }
                    }
                    , new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            if (time != null && time.isRunning()) {
                                // cancel stops the ticks and the explicit onFinish restores the
                                // button, since a cancelled timer may not call onFinish on its
                                // own.
                                time.cancel();
                                time.onFinish();
                            }
                            UIHelper.ToastMessage(RegUserActivity.this, volleyError.getMessage());
                        }
                    }, getString(R.string.to_loading));

        }
    }


    @OnClick(R.id.voice_code)
    public void setVoiceCode() {
        MobclickAgent.onEvent(this, "reg_getcode_voice_btn");
        phone = regPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            UIHelper.ToastMessage(this, R.string.reg_account_message);
        } else if (!StringUtils.isPhone(phone)) {
            UIHelper.ToastMessage(this, R.string.phone_rule_notice);
        } else if (!voiceCountDownTime.isRunning()) {
            if (httpClient == null) {
                httpClient = HttpClient.newInstance(this);
            }
            GetValidCodeApi getValidCodeApi = new GetValidCodeApi();
            getValidCodeApi.setUserphone(phone);
            getValidCodeApi.setInvoketype(1);
            getValidCodeApi.setCodetype(1);

            httpClient.loadingRequest(getValidCodeApi, new BeanRequest.SuccessListener<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean baseBean) {
                            voiceCountDownTime.start();
                            UIHelper.ToastMessage(RegUserActivity.this, baseBean.getMessage());
                        }
                    }
                    , new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            if (voiceCountDownTime != null && voiceCountDownTime.isRunning()) {
                                voiceCountDownTime.close();
                            }
                            UIHelper.ToastMessage(RegUserActivity.this, volleyError.getMessage());
                        }
                    }, getString(R.string.to_loading));
        }
    }

    // Shows the voice code option once the SMS countdown has passed
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Guards against the field having been cleared by unbind before the delayed post
            // fires.
            if (voiceCode != null)
                voiceCode.setVisibility(View.VISIBLE);
        }
    };


    @OnClick(R.id.user_agree_tv)
    public void agreeClick() {
        WebViewActivity.startActivity(this, "", "", getString(R.string.reg_url));

    }

    @OnClick(R.id.user_pact_tv)
    public void pactClick() {


        WebViewActivity.startActivity(this, "", "", "http://portal.example" + getString(R.string.pact_url));

    }

    @OnClick(R.id.eye_pwd)
    public void eyeClick() {
        // First tap: eyeIsSelect is true, so it becomes false, the password shows as plain text
        // and the eye is marked selected. The second tap masks it again.
        if (eyeIsSelect) {
            eyeIsSelect = !eyeIsSelect;
            regPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            eyePwd.setSelected(true);
        } else {
            eyeIsSelect = !eyeIsSelect;
            regPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            eyePwd.setSelected(false);
        }
        // Moves the cursor back to the end of the text after the display transformation changes.
        regPwd.setSelection(regPwd.getText().toString().length());
    }

    @OnClick(R.id.reg_submit)
    public void submitClick() {
        // check also refreshes phone, vcode and userpwd, which the request body and the later
        // login use.
        if (check()) {
            if (httpClient == null) {
                httpClient = HttpClient.newInstance(this);
            }
            ApplicationInfo appInfo = null;
            String channelName = "";
            try {
                // If the lookup fails, appInfo stays null and channelName keeps its empty default.
                appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (appInfo != null && appInfo.metaData != null) {
                channelName = appInfo.metaData.getString("UMENG_CHANNEL");
            }
            int channel = 0;
            // Example: a channel name of "duomeng_a" gives channel 1, and any other name gives 0.
            if (channelName.startsWith("duomeng")) {
                channel = 1;
            }


            // The request body is built by string concatenation, so the inserted values go into
            // the JSON text exactly as typed.
            String data = "{\n" +
                    "    \"userphone\": \"" + phone + "\", \n" +
                    "    \"validcode\": \"" + vcode + "\", \n" +
                    "    \"userpwd\": \"" + userpwd + "\", \n" +
                    "    \"invokeType\": 1, \n" +
                    "    \"regsource\": 22, \n" +
                    "    \"channel\": " + channel + ",\n" +
                    "    \"channelName\": \"" + channelName + "\",\n" +
                    "    \"equipmentNumber\": \"" + DeviceId.getDeviceId(this) + "\"\n" +
                    "}";


            RegApi regApi = new RegApi();
            regApi.setData(data);
            httpClient.loadingRequest(regApi, new BeanRequest.SuccessListener<RegResultBean>() {
                @Override
                public void onResponse(RegResultBean response) {
                    // Must be stored before loginMethod runs, because updateUserInfo later passes
                    // it to MainActivity.
                    regResultBean = response;
                    UIHelper.ToastMessage(RegUserActivity.this, response.getMessage());
                    MiPushClient.setUserAccount(RegUserActivity.this, phone.trim(), null);
                    // Logs in at once with the same phone and password, so the user does not
                    // retype them.
                    loginMethod();
                }
            }, httpClient.getErrorListener(), getString(R.string.to_loading));

        }
    }

    private void loginMethod() {
        // Closes any open login screen, so it is not left underneath once this flow reaches
        // MainActivity.
        if (LoginActivity.instance != null) {
            LoginActivity.instance.finish();
        }
        if (httpClient == null) {
            httpClient = HttpClient.newInstance(this);
        }

        LoginApi loginApi = new LoginApi();
        loginApi.setUsername(phone);
        // The login sends the md5 of the plain password, and the success path stores the same
        // digest.
        loginApi.setPassword(AESUtil.md5(userpwd));
        httpClient.loadingRequest(loginApi, new BeanRequest.SuccessListener<TokenBean>() {
            @Override
            public void onResponse(TokenBean tokenBean) {
                AppConfig appConfig = AppConfig.getAppConfig(RegUserActivity.this);
                appConfig.setAccount(phone.trim());
                // The plain password is blanked and only the md5 digest is kept in the config.
                appConfig.setPwd("");
                appConfig.setMd5Pwd(AESUtil.md5(userpwd));
                appConfig.setToken(tokenBean);
                appConfig.changePushInfo(RegUserActivity.this, -1, -1, -1, -1, -1);
                BroadcastController.sendUserChangeBroadcase();
                // The token must be saved first; the profile request is the last step before
                // MainActivity opens.
                updateUserInfo(tokenBean.getUserid());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Registration has already succeeded, so a failed login falls back to the login
                // screen instead of showing an error here.
                LoginActivity.startActivity(RegUserActivity.this, UIHelper.LoginType.FINISH);
                RegUserActivity.this.finish();
            }
        }, getString(R.string.submit_loading));
    }

    private void updateUserInfo(String userid) {
        GetUserInfoApi getUserInfoApi = new GetUserInfoApi();
        getUserInfoApi.setUserid(userid);
        if (httpClient == null) {
            httpClient = HttpClient.newInstance(this);
        }
        httpClient.loadingRequest(getUserInfoApi, new BeanRequest.SuccessListener<UserBeanResult>() {
            @Override
            public void onResponse(UserBeanResult response) {
                AppConfig.getAppConfig(RegUserActivity.this).setUserInfo(response.getData());

                MainActivity.startActivity(RegUserActivity.this, 60, regResultBean);
                RegUserActivity.this.finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Closes without opening MainActivity, even though login and token storage already
                // succeeded.
                RegUserActivity.this.finish();
            }
        });
    }


    @OnCheckedChanged(R.id.user_agree_cb)
    public void checkListener() {
        // Keeps the submit button's enabled state and look in step with the agreement box:
        // unchecked disables it and gives it the grey-style background.
        if (!userAgreeCb.isChecked()) {
            regSubmit.setEnabled(false);
            regSubmit.setPressed(false);
            regSubmit.setBackgroundResource(R.drawable.get_phone_code_selector);
        } else {
            regSubmit.setEnabled(true);
            regSubmit.setPressed(true);
            regSubmit.setBackgroundResource(R.drawable.orange_button_selector);
        }
    }


    /**
     * Checks run in a fixed order and only the first failure is shown. Emptiness is checked first,
     * then the phone format, then the password rules, then the agreement box.
     */
    private boolean check() {
        boolean result = false;
        vcode = regCode.getText().toString();
        userpwd = regPwd.getText().toString();
        phone = regPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            UIHelper.ToastMessage(this, R.string.reg_account_message);
        } else if (StringUtils.isEmpty(vcode)) {
            UIHelper.ToastMessage(this, R.string.reg_vcode_notice);
        } else if (StringUtils.isEmpty(userpwd)) {
            UIHelper.ToastMessage(this, R.string.reg_pwd_message);
        } else if (!StringUtils.isPhone(phone)) {
            UIHelper.ToastMessage(this, R.string.phone_rule_notice);
        } else if (userpwd.trim().length() < 6 || userpwd.trim().length() > 20) {
            UIHelper.ToastMessage(this, R.string.pwd_length_notice);
        } else if (!StringUtils.isPassWord(userpwd)) {
            // A password of valid length that fails the character rule gets the same length
            // notice.
            UIHelper.ToastMessage(this, R.string.pwd_length_notice);
        } else if (!userAgreeCb.isChecked()) {
            // Checked again here because the button state set by checkListener depends on a change
            // event, and the box may never have been toggled.
            UIHelper.ToastMessage(this, R.string.reg_user_agreement_check);
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
