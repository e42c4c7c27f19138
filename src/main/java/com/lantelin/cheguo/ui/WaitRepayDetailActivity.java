/*
 * Runs the repayment screen for one pending repayment. It shows the bank card, takes an amount and
 * an optional coupon, creates a repayment order on the server and pays it through UmpayQuickPay.
 * The data comes either as a WaitRepayBean extra or as an asset id from an extra or an ACTION_VIEW
 * URI; with an id alone, getDetail fetches the bean and calls initView again to render the form.
 * Coupon picks, quick-pay results and reminder changes come back through onActivityResult, keyed
 * by the request codes. EventBus events can clear the coupon or update the reminder flag.
 * waitRepayBean, coupon and transNo are the state these paths share.
 */
package com.lantelin.cheguo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.api.CreateRechargeOrderApi;
import com.lantelin.cheguo.api.GetBankNoInfoApi;
import com.lantelin.cheguo.api.GetSystemNoticeApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.Coupon;
import com.lantelin.cheguo.bean.RepayOrderBean;
import com.lantelin.cheguo.bean.UserBean;
import com.lantelin.cheguo.bean.WaitCardNoticeBean;
import com.lantelin.cheguo.bean.WaitRepayBean;
import com.lantelin.cheguo.bean.WaitRepayDetailBean;
import com.lantelin.cheguo.events.ReceiverChangeEvent;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.cheguo.view.CustomerMarqueeTextView;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.helper.ImageHelper;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.ClearableEditText;
import com.umeng.analytics.MobclickAgent;
import com.umpay.quickpay.UmpPayInfoBean;
import com.umpay.quickpay.UmpayQuickPay;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.text.NumberFormat;

public class WaitRepayDetailActivity extends BaseActivity {

    //小数点后最多位数
    private static final int DECIMAL_DIGITS = 2;

    /**
     * The three request codes let onActivityResult tell the quick-pay, coupon and reminder results
     * apart. Any other code falls into its coupon-clearing branch.
     */
    private static final int REQUEST_CODE_QUICK_PAY = 10000;//快捷支付
    private final static int REQUEST_CODE_COUPON = 10001;//优惠券
    private final static int REQUEST_CODE_NOTICE = 10003;//还款提醒


    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;

    @Bind(R.id.bank_icon)
    ImageView bankIcon;
    @Bind(R.id.bank_name)
    TextView bankName;
    @Bind(R.id.bank_num)
    TextView bankNum;

    @Bind(R.id.pay_money_et)
    ClearableEditText payMoneyEt;

    @Bind(R.id.repay_submit)
    TextView repaySubmit;

    @Bind(R.id.user_agree_cb)
    CheckBox userAgreeCb;

    @Bind(R.id.user_agree_tv)
    TextView userAgreeTv;

    @Bind(R.id.vouchers_money_et)
    TextView vouchersMoneyEt;

    @Bind(R.id.repay_real_total)
    TextView repayRealTotal;

    @Bind(R.id.error_vs)
    ViewStub errorVs;
    @Bind(R.id.empty_vs)
    ViewStub emptyVs;
    @Bind(R.id.bankinfo_root)
    LinearLayout bankinfoRoot;

    @Bind(R.id.notice_tv)
    CustomerMarqueeTextView noticeTv;

    @Bind(R.id.notice_root)
    LinearLayout noticeRoot;

    /**
     * Stays null until it comes from the intent or from getDetail. initView chooses between
     * fetching and rendering by checking it.
     */
    private WaitRepayBean waitRepayBean;

    /**
     * errorTextView, errorLayout and emptyLayout stay null until their ViewStubs are inflated on
     * first use.
     */
    private TextView errorTextView;
    private View errorLayout;
    private View emptyLayout;
    /**
     * Time of the last accepted submit in milliseconds, used by submitClick to ignore a second tap
     * within 1000 ms.
     */
    private long lastSubmitTime;

    /**
     * Set from the create-order response and read by startQuickPay, so it must be assigned before
     * payment starts.
     */
    private String transNo;

    //为0时显示菜单
    private int type;

    //优惠券
    private Coupon coupon;

    /**
     * -1 means no id was given. When assetidWeb is set it overrides assetid, and the two together
     * decide how back and up navigation leave the screen.
     */
    private int assetid;
    private int assetidWeb;

    /**
     * Launch with a ready bean, so no fetch is needed and no login check runs in onCreate.
     */
    public static void startActivity(Context context, WaitRepayBean waitRepayBean, int type) {
        Intent intent = new Intent(context, WaitRepayDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("waitRepayBean", waitRepayBean);
        context.startActivity(intent);
    }

    /**
     * Launch with only an asset id. If the user is not logged in, onCreate sends them to login
     * with this id.
     */
    public static void startActivity(Context context, int assetid, int type) {
        Intent intent = new Intent(context, WaitRepayDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("assetid", assetid);
        context.startActivity(intent);
    }

    /**
     * Web launch. No type extra is put, so type reads as 0 and the menu item is shown.
     */
    public static void startActivity(Context context, int assetidWeb) {
        Intent intent = new Intent(context, WaitRepayDetailActivity.class);
        intent.putExtra("assetidWeb", assetidWeb);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wait_repay_detail);
        ButterKnife.bind(this);

        // Registered before the login redirect below. onDestroy still runs after that finish, so
        // the unregister stays paired.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();

        waitRepayBean = intent.getParcelableExtra("waitRepayBean");
        type = intent.getIntExtra("type", 0);
        assetid = intent.getIntExtra("assetid", -1);
        assetidWeb = intent.getIntExtra("assetidWeb", -1);
        // An id from the web entry point replaces any plain assetid.
        if (assetidWeb != -1) {
            assetid = assetidWeb;
        }
        /**
         * 处理通过URL形式调用的请求，从查询参数 assetid 中取值
         */
        String action = intent.getAction();
        // A view-intent URI overrides both extras. A missing or unparsable assetid query parameter
        // yields -1, so nothing is fetched and the empty layout shows.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                assetid = StringUtils.parseInt(uri.getQueryParameter("assetid"), -1);
            }
        }
        toolbar.setTitle(R.string.chedai_text);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);//设置返回键图标
        toolbar.setOnMenuItemClickListener(onMenuItemClick);

        // Only launches that carry an id need a logged-in user. The screen passes the id on to
        // LoginActivity, then finishes and returns before initView can run.
        if (!AppConfig.getAppConfig(this).isLogin() && assetid > -1) {
            if (assetidWeb != -1) {
                LoginActivity.startActivity(this, UIHelper.LoginType.WAITREPAYDETAILWEB, assetidWeb);
            } else {
                LoginActivity.startActivity(this, UIHelper.LoginType.WAITREPAYDETAIL, assetid);
            }
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        // Without a bean, one is fetched by id and getDetail calls initView again to render it.
        // With neither a bean nor an id, nothing loads and the empty layout shows in place of
        // the form.
        if (StringUtils.isEmpty(waitRepayBean)) {
            if (assetid > -1) {
                getDetail(assetid);
            } else {
                setEmpty();
            }
        } else {
            hideErrorLayout();
            bankName.setText(waitRepayBean.getBankName());
            ImageHelper.load(this, waitRepayBean.getBankLogo(), bankIcon);
            // Shows only the last four card digits. For example "6222001234" becomes "1234", a
            // number shorter than four shows in full, and an empty number shows "".
            bankNum.setText(getString(R.string.wait_repay_bank_tail, StringUtils.isEmpty(waitRepayBean.getBankNo()) ? "" : waitRepayBean.getBankNo().substring((waitRepayBean.getBankNo().length() >= 4 ? waitRepayBean.getBankNo().length() - 4 : 0), waitRepayBean.getBankNo().length())));
            // The total starts at 0 until the text watcher computes one from typed input.
            repayRealTotal.setText(getString(R.string.repay_real_total, 0));
            userAgreeTv.setText(Html.fromHtml(getString(R.string.repay_user_agreement)));

            // Caps the fraction at DECIMAL_DIGITS. With dest "12.5" the fraction length is 1 and
            // diff is 0, so a digit is accepted. With dest "12.53" diff is 1, so a typed digit is
            // cut to "". A digit typed before the dot is not limited. "12." splits to one part
            // and is not limited.
            InputFilter decimalFilter = new InputFilter() {
                // Returning null keeps the typed text unchanged. Returning a sequence replaces it.
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // 删除等特殊字符，直接返回

                    if ("".equals(source.toString())) {
                        return null;
                    }
                    String dValue = dest.toString();
                    String[] splitArray = dValue.split("\\.");
                    // Only insertions placed after the existing dot are checked. An insertion in
                    // the integer part passes even when the text has two decimals.
                    if (splitArray.length > 1 && dstart > dValue.indexOf(".")) {
                        String dotValue = splitArray[1];
                        int diff = dotValue.length() + 1 - DECIMAL_DIGITS;
                        if (diff > 0) {
                            return source.subSequence(start, end - diff);
                        }
                    }
                    return null;
                }
            };

            // The filters run in array order. LengthFilter(8) caps the whole text, dot included,
            // at 8 characters, for example "12345.67".
            payMoneyEt.setFilters(new InputFilter[]{decimalFilter, new InputFilter.LengthFilter(8)});


            // The total is recomputed on every edit, so it follows the amount and any coupon
            // already chosen.
            payMoneyEt.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

                    // Empty or unparsable text counts as 0. For example, "100" with a 30 coupon
                    // gives 70, while a 150 coupon gives -50, which the next line clamps to 0.
                    double money = StringUtils.parseDouble(payMoneyEt.getText().toString(), 0) - (coupon == null ? 0 : coupon.getPrice());

                    money = money < 0 ? 0 : money;

                    // Grouping is turned off so the total shows as "12345.5" rather than with
                    // separators. Other formatting follows the default locale.
                    NumberFormat numberFormat = NumberFormat.getInstance();
                    numberFormat.setGroupingUsed(false);

                    repayRealTotal.setText(getString(R.string.repay_real_total, numberFormat.format(money)));

                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1,
                                              int arg2, int arg3) {

                }

                @Override
                public void afterTextChanged(Editable arg0) {
                }

            });


            // The notice is requested only on the render path, after the bean is known.
            initNotice();
        }
    }

    private void initNotice() {
        GetSystemNoticeApi getSystemNoticeApi = new GetSystemNoticeApi();
        getSystemNoticeApi.setType(2);
        HttpClient httpClient = HttpClient.newInstance(this);
        httpClient.request(getSystemNoticeApi, new BeanRequest.SuccessListener<WaitCardNoticeBean>() {
            @Override
            public void onResponse(WaitCardNoticeBean response) {
                // The banner is shown only when data, title and content are all non-empty.
                // Otherwise its visibility is left as it was.
                if (!StringUtils.isEmpty(response.getData()) && !StringUtils.isEmpty(response.getData().getTitle()) && !StringUtils.isEmpty(response.getData().getContent())) {
                    // The marquee shows the title and content joined by a colon.
                    noticeTv.setText(response.getData().getTitle() + ":" + response.getData().getContent());
                    noticeRoot.setVisibility(View.VISIBLE);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any request error hides the banner.
                noticeRoot.setVisibility(View.GONE);
            }
        });

    }

    @OnClick(R.id.notice_close_tv)
    public void closeNotice() {
        // Each handler logs a MobclickAgent event under a fixed name before acting.
        MobclickAgent.onEvent(this, "notice_close_tv");
        noticeRoot.setVisibility(View.GONE);
    }

    @OnClick(R.id.end_notice_tv)
    public void endNoticeClick() {
        MobclickAgent.onEvent(this, "end_notice_tv");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("具体日期以银行到账为准");
        builder.setTitle(R.string.notice);
        // The only button has a null listener, so tapping it just dismisses the dialog.
        builder.setPositiveButton(
                R.string.sure, null
        );

        builder.create().show();

    }

    /**
     * loadingRequest shows the loading text while the request runs. A null data field leads to the
     * empty layout, and an error goes to setError with the Volley message.
     */
    private void getDetail(int assetid) {
        GetBankNoInfoApi getBankNoInfoApi = new GetBankNoInfoApi();
        getBankNoInfoApi.setAssetid(assetid);

        HttpClient httpClient = HttpClient.newInstance(this);
        httpClient.loadingRequest(getBankNoInfoApi, new BeanRequest.SuccessListener<WaitRepayDetailBean>() {
            @Override
            public void onResponse(WaitRepayDetailBean response) {
                waitRepayBean = response.getData();
                L.d("waitRepayBean===", "" + StringUtils.isEmpty(waitRepayBean));
                if (StringUtils.isEmpty(waitRepayBean)) {
                    setEmpty();
                } else {
                    initView();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                setError(error.getMessage());
            }
        }, getString(R.string.loading));
    }

    private void ensureErrorLayout() {
        // A ViewStub can inflate only once, so the inflated layout is cached and reused.
        if (errorLayout == null) {
            errorLayout = errorVs.inflate();
            errorTextView = (TextView) errorLayout.findViewById(R.id.error_tv);
            View tryAgainButton = errorLayout.findViewById(R.id.try_btn);
            // Retry calls initView again. While waitRepayBean is still null, that issues a new
            // getDetail.
            tryAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initView();
                }
            });
        }
    }

    private void hideErrorLayout() {
        if (errorLayout != null)
            errorLayout.setVisibility(View.GONE);
        if (bankinfoRoot != null)
            bankinfoRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Shows an optional toast plus the error layout, and hides the bank form. An empty message
     * skips the toast and keeps the error text view's previous text.
     */
    public void setError(String errorMessage) {


        if (!TextUtils.isEmpty(errorMessage)) {
            // 自定义 Toast
            final TypedValue tv = new TypedValue();
            int actionBarHeight = 180;// 默认 actionbar 高度
            // If the theme does not resolve actionBarSize, the 180 px default is used for the
            // toast offset.
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);

            // Places the toast across the top, 6 px below the action bar height, so it does not
            // cover the toolbar.
            toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, actionBarHeight + 6);
            toast.getView().setBackgroundColor(Color.parseColor("#f0000000"));
            toast.show();
        }

        ensureErrorLayout();
        errorLayout.setVisibility(View.VISIBLE);
        bankinfoRoot.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(errorMessage)) {
            errorTextView.setText(errorMessage);
        }

    }

    private void ensureEmptyLayout() {
        if (emptyLayout == null) {
            emptyLayout = emptyVs.inflate();
        }
    }

    public void setEmpty() {
        // Inflates on first use, then shows the empty layout and hides the bank form.
        ensureEmptyLayout();
        emptyLayout.setVisibility(View.VISIBLE);
        bankinfoRoot.setVisibility(View.GONE);
    }

    /**
     * Runs on every check change. The submit button is enabled and styled only while the agreement
     * box is checked.
     */
    @OnCheckedChanged(R.id.user_agree_cb)
    public void checkListener() {
        MobclickAgent.onEvent(this, "user_agree_cb");

        if (!userAgreeCb.isChecked()) {
            repaySubmit.setEnabled(false);
            repaySubmit.setPressed(false);
            repaySubmit.setBackgroundResource(R.drawable.get_phone_code_selector);
        } else {
            repaySubmit.setEnabled(true);
            repaySubmit.setPressed(true);
            repaySubmit.setBackgroundResource(R.drawable.orange_button_selector);
        }
    }

    @OnClick(R.id.user_agree_tv)
    public void agreeClick() {
        MobclickAgent.onEvent(this, "user_agree_tv");
        // Opens WebViewActivity with the agreement URL and the other URL taken from string
        // resources.
        WebViewActivity.startActivity(WaitRepayDetailActivity.this,
                getString(R.string.repay_user_agreement_url), "",
                getString(R.string.creid_url));
    }

    @OnClick(R.id.vouchers_money_et)
    public void selectVouchers() {
        MobclickAgent.onEvent(this, "android_car_huankuan_coupon");
        // The picked coupon comes back through onActivityResult with REQUEST_CODE_COUPON.
        CouponDoActivity.startActivityResult(this, REQUEST_CODE_COUPON, coupon);
    }

    @OnClick(R.id.repay_submit)
    public void submitClick() {
        // Clicks within 1000 ms of the last accepted one are ignored. The time is stored before
        // validation, so a rejected attempt also starts a new window.
        if ((System.currentTimeMillis() - lastSubmitTime) > 1000) {
            lastSubmitTime = System.currentTimeMillis();

            final String money = payMoneyEt.getText().toString();
            // Checks run in order: not a number, then not above 0, then above 25000. For example
            // "0" gets the second message, "30000" the third, and "25000" passes.
            if (!StringUtils.isDouble(money)) {
                UIHelper.ToastMessage(this, getString(R.string.wait_repay_error_notice1));
                return;
            }

            if (StringUtils.parseDouble(money, 0) <= 0) {
                UIHelper.ToastMessage(this, getString(R.string.wait_repay_error_notice2));
                return;
            }

            if (StringUtils.parseDouble(money, 0) > 25000) {
                UIHelper.ToastMessage(this, getString(R.string.wait_repay_error_notice3));
                return;
            }

            final UserBean userBean = AppConfig.getAppConfig(this).getUserInfo();

            // With no stored user, the login screen opens and no order is created.
            if (StringUtils.isEmpty(userBean)) {
                LoginActivity.startActivity(WaitRepayDetailActivity.this, UIHelper.LoginType.FINISH);
            } else {

                // moneyAfterCoupon only picks the payment path and the displayed total. The order
                // carries the entered text as its amount, with the coupon sent separately as
                // rewardid.
                final double moneyAfterCoupon = StringUtils.parseDouble(money, 0) - (coupon == null ? 0 : coupon.getPrice());

                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setGroupingUsed(false);

                // A coupon larger than the amount shows a total of 0 rather than a negative value.
                if (moneyAfterCoupon < 0) {
                    repayRealTotal.setText(getString(R.string.repay_real_total, numberFormat.format(0)));
                } else {
                    repayRealTotal.setText(getString(R.string.repay_real_total, numberFormat.format(moneyAfterCoupon)));
                }

                /**
                 * 生成还款订单号
                 */

                CreateRechargeOrderApi createRechargeOrderApi = new CreateRechargeOrderApi();
                createRechargeOrderApi.setUserId(userBean.getUserid());
                createRechargeOrderApi.setAmount("" + money);
                // The asset id comes from the loaded bean, which the form needs before any amount
                // can be entered.
                createRechargeOrderApi.setAssetid(waitRepayBean.getAssetid());
                if (coupon != null)
                    createRechargeOrderApi.setRewardid("" + coupon.getRewardid());

                HttpClient httpClient = HttpClient.newInstance(this);
                httpClient.loadingRequest(createRechargeOrderApi, new BeanRequest.SuccessListener<RepayOrderBean>() {
                    @Override
                    public void onResponse(RepayOrderBean response) {
                        transNo = response.getData().getTransNo();
                        // A positive amount after the coupon goes to quick pay. Zero or less means
                        // the coupon covers the repayment, so the success screen opens directly.
                        // For example, 100 with a 100 coupon gives 0.
                        if (moneyAfterCoupon > 0) {
                            startQuickPay();
                        } else {
                            WaitRepaySuccessActivity.startActivity(WaitRepayDetailActivity.this);
                            finish();
                        }

                    }
                }, httpClient.getErrorListener(), getString(R.string.loading));


            }
        }
    }

    /**
     * Pays the order identified by transNo from the create-order reply. The result returns with
     * REQUEST_CODE_QUICK_PAY.
     */
    private void startQuickPay() {
        UmpPayInfoBean ubean = new UmpPayInfoBean();

        // Passes an empty info bean and nulls for the other arguments. The result comes back under
        // REQUEST_CODE_QUICK_PAY.
        UmpayQuickPay.requestPayWithBind(this, transNo, null, null, null, ubean, REQUEST_CODE_QUICK_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_QUICK_PAY) { // 快捷支付
            L.d(this.getClass().getName(),
                    resultCode + " umpResultMessage:"
                            + data.getStringExtra("umpResultMessage")
                            + "\n umpResultCode:"
                            + data.getStringExtra("umpResultCode")
                            + "\n orderId:" + data.getStringExtra("orderId"));
            // The payment message is shown as a toast whatever the outcome.
            UIHelper.ToastMessage(this, data.getStringExtra("umpResultMessage"));
            // Only when umpResultCode matches this literal does the success screen open and this
            // one close. Any other code leaves the form open for another try.
            if (StringUtils.isSame(data.getStringExtra("umpResultCode"), "0000")) {
                WaitRepaySuccessActivity.startActivity(this);
                finish();
            }
        } else if (requestCode == REQUEST_CODE_COUPON) {
            switch (resultCode) {
                // Only RESULT_OK replaces the coupon. Any other result keeps the previous choice.
                case Activity.RESULT_OK:
                    coupon = data.getParcelableExtra("coupon");
                    vouchersMoneyEt.setText(Html.fromHtml(getString(R.string.coupon_price, coupon.getPrice())));
                    // Recomputes the total the same way as the text watcher. For example, "80"
                    // with a 100 coupon shows 0.
                    double money = StringUtils.parseDouble(payMoneyEt.getText().toString(), 0) - (coupon == null ? 0 : coupon.getPrice());
                    money = money < 0 ? 0 : money;
                    NumberFormat numberFormat = NumberFormat.getInstance();
                    numberFormat.setGroupingUsed(false);
                    repayRealTotal.setText(getString(R.string.repay_real_total, numberFormat.format(money)));
                    break;
            }
        } else if (requestCode == REQUEST_CODE_NOTICE) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // Only the reminder flag is copied, and only when the returned bean is for the
                    // same asset.
                    WaitRepayBean changedBean = data.getParcelableExtra("waitRepayBean");

                    if (waitRepayBean.getAssetid() == changedBean.getAssetid()) {
                        waitRepayBean.setIsnotice(changedBean.getIsnotice());
                    }
                    break;
            }
        } else {
            // Any other request code clears a chosen coupon, resets its label to "0" and shows the
            // raw entered text as the total, without formatting.
            if (coupon != null) {
                coupon = null;
                vouchersMoneyEt.setText(Html.fromHtml(getString(R.string.coupon_price, "0")));
                if (!StringUtils.isEmpty(payMoneyEt.getText().toString()))
                    repayRealTotal.setText(getString(R.string.repay_real_total, payMoneyEt.getText().toString()));
            }
        }
    }

    /**
     * COUPONDOCHANGE clears the coupon just like the fallback branch of onActivityResult.
     * CARDMANAGERCHANGE copies the reminder flag when the event carries a bean for the same asset.
     */
    @Subscribe
    public void onEvent(ReceiverChangeEvent receiverChangeEvent) {
        switch (receiverChangeEvent.getChangeType()) {
            case COUPONDOCHANGE:
                L.d("ReceiverChangeEvent", "WaitRepayDetailActivity-COUPONDOCHANGE");
                if (coupon != null) {
                    coupon = null;
                    vouchersMoneyEt.setText(Html.fromHtml(getString(R.string.coupon_price, "0")));
                    if (!StringUtils.isEmpty(payMoneyEt.getText().toString()))
                        repayRealTotal.setText(getString(R.string.repay_real_total, payMoneyEt.getText().toString()));
                }

                break;
            case CARDMANAGERCHANGE:
                L.d("ReceiverChangeEvent", "WaitRepayDetailActivity-CARDMANAGERCHANGE");
                WaitRepayBean changedBean = receiverChangeEvent.getWaitRepayBean();
                if (changedBean != null && waitRepayBean.getAssetid() == changedBean.getAssetid()) {
                    waitRepayBean.setIsnotice(changedBean.getIsnotice());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.repay_detail_menu, menu);
        // The first menu item, which opens the reminder screen, is visible only when type is 0. A
        // missing extra also reads as 0.
        menu.getItem(0).setVisible(type == 0);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // A launch with a plain asset id, from an extra or a URI, navigates up to the
                // parent activity. Bean and web launches just finish.
                if (assetid > -1 && assetidWeb == -1) {
                    NavUtils.navigateUpFromSameTask(this);
                } else {
                    finish();
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the first back press, with repeat count 0, gets the up-navigation rule. Other key
        // events go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (assetid > -1 && assetidWeb == -1) {
                NavUtils.navigateUpFromSameTask(this);
                result = true;
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    /**
     * Attached to the toolbar in onCreate. It returns true for every item, so no item falls
     * through to other handling.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                // Opens the reminder screen; its result returns with REQUEST_CODE_NOTICE.
                case R.id.action_list:
                    WaitRepayNoticeActivity.startActivityResult(WaitRepayDetailActivity.this, REQUEST_CODE_NOTICE, waitRepayBean);
                    break;
            }
            return true;
        }
    };

}
