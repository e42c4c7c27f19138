/*
 * Logs a user in and then sends them on to the screen they were heading for. Callers pass a
 * LoginType and, for some types, a page title, image, URL or asset id, which initView reads back
 * while it pre-fills the saved account and password. submitClick sends the trimmed account and an
 * MD5 of the password. On success it saves the credentials and token, stores the user id, and
 * broadcasts a user change. updateUserInfo then fetches the full profile, and changeStart opens
 * the destination chosen by the LoginType.
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.api.GetUserInfoApi;
import com.lantelin.cheguo.api.GetWaitRepayApi;
import com.lantelin.cheguo.api.LoginApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.TokenBean;
import com.lantelin.cheguo.bean.UserBean;
import com.lantelin.cheguo.bean.UserBeanResult;
import com.lantelin.cheguo.bean.WaitRepayListBean;
import com.lantelin.cheguo.events.ActivityChangeEvent;
import com.lantelin.cheguo.helper.BroadcastController;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.utils.AESUtil;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.ClearableEditText;
import com.xiaomi.mipush.sdk.MiPushClient;

import de.greenrobot.event.EventBus;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements TextView.OnEditorActionListener {

    /**
     * Intent extra key for the serialized LoginType that picks where to go after login.
     */
    public static final String LOGIN_TYPE = "login_type";
    @Bind(R.id.toolbar) CenterTitleToolbar toolbar;
    @Bind(R.id.login_account) ClearableEditText loginAccount;
    @Bind(R.id.login_pwd) ClearableEditText loginPwd;
    @Bind(R.id.rem_pwd_cb) CheckBox remPwdCb;
    @Bind(R.id.to_reg) TextView toReg;
    private HttpClient httpClient;
    private AppConfig appConfig;
    private UIHelper.LoginType loginType;
    /**
     * Points at the most recently created login screen; set in onCreate and cleared in onDestroy.
     */
    public static LoginActivity instance = null;
    private String title;
    private String shareUrl;
    private String imageUrl;
    /**
     * Asset id for the repay-detail destinations; it is -1 when the starting intent supplied none.
     */
    private int assetid;

    /**
     * Without extras, title, shareUrl and imageUrl read back as null and assetid as -1.
     */
    public static void startActivity(Context context, UIHelper.LoginType type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(LOGIN_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * For the repay-detail destinations, which need the asset id once login succeeds.
     */
    public static void startActivity(Context context, UIHelper.LoginType type, int assetid) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(LOGIN_TYPE, type);
        intent.putExtra("assetid", assetid);
        context.startActivity(intent);
    }

    /**
     * For web-page destinations; the url extra is read back into shareUrl.
     */
    public static void startActivity(Context context, UIHelper.LoginType type, String title, String imageUrl, String url) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra(LOGIN_TYPE, type);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        appConfig = AppConfig.getAppConfig(this);
        setContentView(R.layout.login_activity);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Re-reads the extras when a running instance receives a new intent, so the destination
     * follows the latest request. setIntent must come first because initView reads getIntent().
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initView();
    }

    private void initView() {
        loginType = (UIHelper.LoginType) this.getIntent().getSerializableExtra(LOGIN_TYPE);
        title = this.getIntent().getStringExtra("title");
        shareUrl = this.getIntent().getStringExtra("url");
        imageUrl = this.getIntent().getStringExtra("imageUrl");
        assetid = this.getIntent().getIntExtra("assetid", -1);
        toolbar.setTitle(R.string.login);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        // 监听键盘回车事件
        loginPwd.setOnEditorActionListener(this);
        // 注册按钮文字
        toReg.setText(Html.fromHtml(getString(R.string.reg_user_button)));
        // 带出账号
        String account = AppConfig.getAppConfig(this).getAccount();
        // The saved account and password are loaded on every initView. A password saved with
        // remember checked reappears; when the box was unchecked, an empty string was saved
        // instead.
        loginAccount.setText(account);
        // 带出密码
        String pwd = AppConfig.getAppConfig(this).getPwd();
        loginPwd.setText(pwd);
    }

    @OnClick(R.id.login_submit) public void submitClick() {
        final String account_ = loginAccount.getText().toString();
        final String pwd_ = loginPwd.getText().toString();
        if (StringUtils.isEmpty(account_)) {
            UIHelper.ToastMessage(LoginActivity.this, R.string.reg_account_message);
        } else if (StringUtils.isEmpty(pwd_)) {
            UIHelper.ToastMessage(LoginActivity.this, R.string.reg_pwd_message);
        } else {
            if (httpClient == null) {
                httpClient = HttpClient.newInstance(this);
            }
            LoginApi api = new LoginApi();
            // The account is trimmed before it is sent and saved, but the password is hashed
            // exactly as typed, spaces included.
            api.setUsername(account_.trim());
            api.setPassword(AESUtil.md5(pwd_));
            // The success path chains two requests: login first, then updateUserInfo, and only
            // when that returns does changeStart navigate.
            httpClient.loadingRequest(api, new BeanRequest.SuccessListener<TokenBean>() {
                @Override public void onResponse(TokenBean baseBean) {
                    // 小米推送绑定accountid
                    MiPushClient.setUserAccount(LoginActivity.this, account_.trim(), null);
                    appConfig.setAccount(account_.trim());
                    // The plain password is kept only when remember is checked; otherwise the
                    // stored copy is blanked. The MD5 form is saved on every successful login.
                    if (remPwdCb.isChecked()) {
                        appConfig.setPwd(pwd_);
                    } else {
                        appConfig.setPwd("");
                    }
                    appConfig.setMd5Pwd(AESUtil.md5(pwd_));
                    appConfig.setToken(baseBean);
                    UserBean userBean = new UserBean();
                    // A profile holding only the id is stored before the broadcast, so AppConfig
                    // has a user id before the full profile arrives.
                    userBean.setUserid(StringUtils.parseInt(baseBean.getUserid()));
                    appConfig.setUserInfo(userBean);
                    BroadcastController.sendUserChangeBroadcase();
                    // 更新信息 并继续跳入
                    updateUserInfo(baseBean.getUserid());
                }
            }, new Response.ErrorListener() {
                @Override public void onErrorResponse(VolleyError volleyError) {
                    // A UserLevelError with code "10001" shows the fixed login-error text. Any
                    // other error shows its own message, or a generic request-error text when that
                    // message is empty.
                    if (volleyError instanceof BeanRequest.UserLevelError && StringUtils.isSame(((BeanRequest.UserLevelError) volleyError).getBaseBean().getCode(), "10001")) {
                        UIHelper.ToastMessage(LoginActivity.this, getString(R.string.login_error));
                    } else {
                        String msg = volleyError.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            msg = getString(R.string.http_request_error);
                        }
                        UIHelper.ToastMessage(LoginActivity.this, msg);
                    }
                }
            }, getString(R.string.submit_loading));
        }
    }

    /**
     * 登陆成功跳转处理
     */
    private void changeStart() {
        // With no LoginType, or one not listed below, this posts ActivityChangeEvent with MAINMINE
        // and closes the screen.
        if (loginType != null) {
            switch (loginType) {
                case MAIN:
                    // 主页
                    EventBus.getDefault().post(new ActivityChangeEvent(UIHelper.UICHANGETYPE.MAINMINE));
                    finish();
                    break;
                case WEBVIEW:
                    WebViewActivity.startActivity(LoginActivity.this, title, imageUrl, shareUrl);
                    finish();
                    break;
                case FINISH:
                    finish();
                    break;
                // The one case that does not finish here; startWaitPay finishes once the repay
                // request returns.
                case WAITREPAY:
                    // 待还款
                    mineRepay();
                    break;
                case CLAIMSSERVICES:
                    // 理赔服务
                    WebViewActivity.startActivity(LoginActivity.this, getString(R.string.claims_text), "", getString(R.string.claims_intro_url), 1);
                    finish();
                    break;
                case USERCOUPON:
                    // 优惠券
                    UserCouponActivity.startActivity(LoginActivity.this);
                    finish();
                    break;
                // Appends the phone query to the configured settle URL, or to the passed URL when
                // one was given. For example, account abc yields "<url>?phone=abc".
                case SETTLEMENT:
                    // 结算
                    if (StringUtils.isEmpty(shareUrl)) {
                        SettleFunActivity.startActivity(LoginActivity.this,
                            getString(R.string.settle_url) + "?phone=" + AppConfig.getAppConfig(LoginActivity.this).getAccount());
                    } else {
                        SettleFunActivity.startActivity(LoginActivity.this, shareUrl + "?phone=" + AppConfig.getAppConfig(LoginActivity.this).getAccount());
                    }
                    finish();
                    break;
                case USERAPPLY:
                    UserApplyListActivity.startActivity(LoginActivity.this);
                    finish();
                    break;
                case MINEINFO:
                    MineInfoActivity.startActivity(LoginActivity.this);
                    finish();
                    break;
                case UPDATEPWD:
                    UpdatePwdActivity.startActivity(LoginActivity.this);
                    finish();
                    break;
                case ADVISER:
                    MineAdviserActivity.startActivity(LoginActivity.this);
                    finish();
                    break;
                case WAITREPAYDETAIL:
                    // 待还款详情
                    WaitRepayDetailActivity.startActivity(LoginActivity.this, assetid, 0);
                    finish();
                    break;
                // Unlike SETTLEMENT, this appends only "=" and the account, so the account becomes
                // the value of whatever key the passed URL ends with.
                case SETTLEMENTDOWN:
                    SettleFunActivity.startActivity(LoginActivity.this, shareUrl + "=" + AppConfig.getAppConfig(LoginActivity.this).getAccount());
                    finish();
                    break;
                case CLAIMSSERVICESLIST:
                    ClaimsServicesActivity.startActivity(this);
                    finish();
                    break;
                case CLAIMSSERVICESADD:
                    AddClaimsApplyActivity.startActivity(this);
                    finish();
                    break;
                case MINEOTHER:
                    MineOtherActivity.startActivity(this);
                    finish();
                    break;
                case USERPACT:
                    // shareUrl is used as a format template: the first argument is the account,
                    // the second is the user id from the profile that updateUserInfo just saved.
                    UserBean userBean = appConfig.getUserInfo();
                    WebViewActivity.startActivity(LoginActivity.this, title, imageUrl, String.format(shareUrl, appConfig.getAccount(), userBean.getUserid()));
                    finish();
                    break;
                case USERSECONDCARAPPLY:
                    UserSecondCarApplyListActivity.startActivity(LoginActivity.this);
                    finish();
                    break;
                case WAITREPAYDETAILWEB:
                    // 待还款详情
                    WaitRepayDetailActivity.startActivity(LoginActivity.this, assetid);
                    finish();
                    break;
                default:
                    EventBus.getDefault().post(new ActivityChangeEvent(UIHelper.UICHANGETYPE.MAINMINE));
                    finish();
                    break;
            }
        } else {
            EventBus.getDefault().post(new ActivityChangeEvent(UIHelper.UICHANGETYPE.MAINMINE));
            finish();
        }
    }

    /**
     * 我的还款
     */
    public void mineRepay() {
        // Uses a fresh HttpClient rather than the shared field.
        final String account = AppConfig.getAppConfig(this).getAccount();
        HttpClient httpClient = HttpClient.newInstance(this);
        GetWaitRepayApi api = new GetWaitRepayApi();
        api.setPhone(account);
        httpClient.loadingRequest(api, new BeanRequest.SuccessListener<WaitRepayListBean>() {
            @Override public void onResponse(WaitRepayListBean mineWaitRepayBean) {
                startWaitPay(mineWaitRepayBean);
            }
        }, httpClient.getErrorListener(), getString(R.string.loading));
    }

    private void startWaitPay(WaitRepayListBean waitRepayListBean) {
        // Exactly one pending repayment opens its detail screen directly; zero or several open the
        // list screen.
        if (waitRepayListBean.getData().size() == 1) {
            // 只有一个直接进入详情界面
            WaitRepayDetailActivity.startActivity(LoginActivity.this, waitRepayListBean.getData().get(0), 0);
        } else {
            // list界面
            WaitRepayListActivity.startActivity(LoginActivity.this, waitRepayListBean);
        }
        // Runs after either branch, so the login screen closes once the next screen starts.
        finish();
    }

    /**
     * 登陆成功更新用户信息
     *
     * @param userId
     */
    private void updateUserInfo(String userId) {
        GetUserInfoApi api = new GetUserInfoApi();
        api.setUserid(userId);
        if (httpClient == null) {
            httpClient = HttpClient.newInstance(LoginActivity.this);
        }
        // If fetching the profile fails, the screen simply closes and skips the destination, even
        // though the token and account were already saved.
        httpClient.loadingRequest(api, new BeanRequest.SuccessListener<UserBeanResult>() {
            @Override public void onResponse(UserBeanResult baseBean) {
                AppConfig.getAppConfig(LoginActivity.this).setUserInfo(baseBean.getData());
                changeStart();
            }
        }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError volleyError) {
                finish();
            }
        });
    }

    @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done on the password keyboard submits just like the button and hides the keyboard.
        // Returning true consumes the action; any other action returns false and gets default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitClick();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(loginPwd.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    @OnClick(R.id.to_reg) public void toRegClick() {
        RegUserActivity.startActivity(this);
    }

    @OnClick(R.id.forgot_pwd) public void forgotPwdClick() {
        ForgotPwdActivity.startActivity(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The static reference is dropped with this screen, unless a newer one replaced it.
        if (instance == this) {
            instance = null;
        }
    }
}
