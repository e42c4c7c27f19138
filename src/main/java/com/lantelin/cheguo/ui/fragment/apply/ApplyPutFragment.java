/*
 * Collects a loan application: name, ID card, phone, verification code and an optional referrer
 * phone, plus car and loan terms passed in as arguments. It validates the form and submits it as
 * one JSON payload. newInstance stores the car, term, amount, brand and product in the arguments
 * bundle, and onCreate copies them into fields. onCreateView and onViewCreated then bind the views
 * and prefill them from the saved login state. getCode and setVoiceCode request a code through a
 * lazily created shared HttpClient and each drive their own countdown. startResult runs check,
 * which builds financeinfo, then posts it and opens the result screen.
 */
package com.lantelin.cheguo.ui.fragment.apply;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.api.AddFinanceloanApi;
import com.lantelin.cheguo.api.GetValidCodeApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.ApplyPutBean;
import com.lantelin.cheguo.bean.ApplyResultBean;
import com.lantelin.cheguo.bean.UserBean;
import com.lantelin.cheguo.helper.CountTimerUtil;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.cheguo.helper.VoiceCountDownTime;
import com.lantelin.cheguo.ui.WebViewActivity;
import com.lantelin.common.app.BaseFragment;
import com.lantelin.common.bean.BaseBean;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.utils.DeviceId;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.ClearableEditText;
import com.umeng.analytics.MobclickAgent;

public class ApplyPutFragment extends BaseFragment {

    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;

    @Bind(R.id.apply_name_txt) //姓名
    ClearableEditText applyNameTxt;

    @Bind(R.id.apply_card_txt) //身份证
    ClearableEditText applyCardTxt;

    @Bind(R.id.apply_phone_txt) //手机号
    ClearableEditText applyPhoneTxt;

    @Bind(R.id.apply_vcode_txt) //验证码
    ClearableEditText applyVcodeTxt;

    @Bind(R.id.apply_tphone_txt)//推荐人
    ClearableEditText applyTphoneTxt;

    @Bind(R.id.apply_getcode)
    TextView applyGetcode;

    @Bind(R.id.apply_vcode_rl)
    RelativeLayout applyVcodeRl;

    @Bind(R.id.loan_pact)
    TextView loanPact;

    @Bind(R.id.voice_code)
    TextView voiceCode;

    /**
     * Created by the first of getCode, setVoiceCode or startResult that needs it, then reused by
     * all three.
     */
    private HttpClient httpClient;
    /**
     * getCode sends a request only while this countdown is not running.
     */
    private CountTimerUtil time; //短信按钮倒计时
    /**
     * Attached to the voice code view in initView; setVoiceCode sends a request only while it is
     * not running.
     */
    private VoiceCountDownTime voiceCountDownTime;
    /**
     * Filled from the views by check; phone is also overwritten on every tap of either code
     * button, before validation.
     */
    private String name, card, vcode, rphone, areacode, phone;
    /**
     * financeinfo holds the JSON that check builds and is the only value startResult sends.
     */
    private String brandcode, carid, financeinfo;
    private double loanmoney;
    /**
     * period comes from the timelimit argument.
     */
    private int period, productid;
    /**
     * check only tests this for emptiness; the payload sets its order source with its own literal.
     */
    private String orderfrom = "2";
    /**
     * Used only to post and remove runnable.
     */
    private Handler handler;
    /**
     * Set by initView from AppConfig and read later by runnable and check, so those follow the
     * login state seen when the view was created.
     */
    private boolean isLogin = false;

    /**
     * The timelimit argument is read back as period in onCreate. For example, newInstance("12",
     * 24, 50000.0, "B1", 3) yields period 24 and loanmoney 50000.0.
     */
    public static ApplyPutFragment newInstance(String carid, int timelimit, double loanMoney, String brandcode,int productid) {
        ApplyPutFragment fragment = new ApplyPutFragment();
        Bundle bundle = new Bundle();
        bundle.putString("brandcode", brandcode);
        bundle.putString("carid", carid);
        bundle.putInt("timelimit", timelimit);
        bundle.putDouble("loanmoney", loanMoney);
        bundle.putInt("productid",productid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments the fields keep their defaults: null strings and zero period and
        // amount. check then refuses to submit.
        if (bundle != null) {
            brandcode = bundle.getString("brandcode");
            carid = bundle.getString("carid");
            period = bundle.getInt("timelimit");
            loanmoney = bundle.getDouble("loanmoney");
            productid=bundle.getInt("productid");
        }
        // Created here rather than with the views, so onDestroy can remove the runnable even if no
        // view was made.
        handler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.user_apply_fragment, container, false);
        // Binding must come first, because toolbar and every other view field are null until then.
        ButterKnife.bind(this, root);
        toolbar.setTitle(R.string.user_apply_title);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        setUpButton(toolbar);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs after binding, so all the view fields it reads are already set.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes the runnable that getCode posts with a 61-second delay, so it does not fire
            // after the fragment is gone.
            handler.removeCallbacks(runnable);
        }
    }

    private void initView() {
        AppConfig appConfig = AppConfig.getAppConfig(getActivity());
        isLogin = appConfig.isLogin();
        // For a logged-in user, the phone is prefilled with the account and stays editable only
        // when that account is empty.
        if (isLogin) {
            applyPhoneTxt.setText(appConfig.getAccount());
            applyPhoneTxt.setEnabled(StringUtils.isEmpty(appConfig.getAccount()));
            UserBean userBean = appConfig.getUserInfo();
            // Name and card are filled only when StringUtils.isEmpty reports the stored UserBean
            // as not empty.
            if (!StringUtils.isEmpty(userBean)) {
                applyNameTxt.setText(userBean.getRealname());
                applyCardTxt.setText(userBean.getCardid());
            }
        }
        // Hides the code row for logged-in users, matching check, which requires vcode only when
        // isLogin is false.
        applyVcodeRl.setVisibility(isLogin ? View.GONE : View.VISIBLE);

        // fromHtml renders the markup held in the apply_pact string.
        loanPact.setText(Html.fromHtml(getString(R.string.apply_pact)));

        //倒计时器
        time = new CountTimerUtil(applyGetcode, R.string.user_apply_getcode_title, getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        // The voice countdown works on the voiceCode view itself.
        voiceCountDownTime = new VoiceCountDownTime(voiceCode);
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.apply_getcode)
    public void getCode() {
        // The phone is checked for emptiness first and then for format. Each failure shows its own
        // toast and sends nothing.
        MobclickAgent.onEvent(getActivity(), "apply_put_getcode_btn");
        phone = applyPhoneTxt.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            UIHelper.ToastMessage(getActivity(), R.string.apply_phone_empty_notice);
        } else if (!StringUtils.isPhone(phone)) {
            UIHelper.ToastMessage(getActivity(), R.string.phone_rule_notice);
        } else {
            // Taps while the SMS countdown is running are ignored, so at most one request starts
            // per countdown.
            if (!time.isRunning()) {
                if (httpClient == null)
                    httpClient = HttpClient.newInstance(getActivity());

                GetValidCodeApi api = new GetValidCodeApi();
                api.setUserphone(phone);
                api.setInvoketype(3);
                // Only codetype differs from setVoiceCode's request: 0 here, 1 there.
                api.setCodetype(0);
                httpClient.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean baseBean) {
                        // The countdown starts only after the server succeeds. runnable fires 61
                        // seconds later and reveals voiceCode for users who are not logged in.
                        time.start();
                        if (handler != null) {
                            handler.postDelayed(runnable, 61 * 1000);
                        }
                        UIHelper.ToastMessage(getActivity(), baseBean.getMessage());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure, a running countdown is cancelled and onFinish is called
                        // explicitly, so its finishing steps run at once instead of waiting out
                        // the timer.
                        if (time != null && time.isRunning()) {
                            time.cancel();
                            time.onFinish();
                        }
                        UIHelper.ToastMessage(getActivity(), error.getMessage());
                    }
                }, getString(R.string.to_loading));
            }
        }
    }

    /**
     * 语音验证码
     */
    @OnClick(R.id.voice_code)
    public void setVoiceCode() {
        // Follows getCode step for step, but uses the voice countdown and posts no delayed
        // runnable.
        MobclickAgent.onEvent(getActivity(), "apply_put_getcode_voice_btn");
        phone = applyPhoneTxt.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            UIHelper.ToastMessage(getActivity(), R.string.apply_phone_empty_notice);
        } else if (!StringUtils.isPhone(phone)) {
            UIHelper.ToastMessage(getActivity(), R.string.phone_rule_notice);
        } else {
            // Taps during the voice countdown send nothing.
            if (!voiceCountDownTime.isRunning()) {
                if (httpClient == null) {
                    httpClient = HttpClient.newInstance(getActivity());
                }
                GetValidCodeApi api = new GetValidCodeApi();
                api.setUserphone(phone);
                api.setInvoketype(3);
                api.setCodetype(1);
                httpClient.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean baseBean) {
                        voiceCountDownTime.start();
                        UIHelper.ToastMessage(getActivity(), baseBean.getMessage());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (voiceCountDownTime != null && voiceCountDownTime.isRunning()) {
                            // A failed request closes a running voice countdown, so the next tap
                            // can request again.
                            voiceCountDownTime.close();
                        }
                        UIHelper.ToastMessage(getActivity(), error.getMessage());
                    }
                }, getString(R.string.to_loading));
            }
        }
    }

    /**
     * Posted only by getCode's success callback. It can run after onDestroyView has cleared
     * voiceCode, hence the null check. Logged-in users keep the view hidden.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (voiceCode != null) {
                voiceCode.setVisibility(isLogin ? View.GONE : View.VISIBLE);
            }
        }
    };


    /**
     * 借款协议
     */
    @OnClick(R.id.loan_pact)
    public void pactClick() {
        UserBean userBean = AppConfig.getAppConfig(getActivity()).getUserInfo();
        if (StringUtils.isEmpty(userBean)) {
            userBean = new UserBean();
        }
        MobclickAgent.onEvent(getActivity(), "mine_pact_btn");
        // Opens WebViewActivity with the mine_pact title, an empty second argument and an address
        // that ends with the pact_url string.
        WebViewActivity.startActivity(getActivity(),
                getString(R.string.mine_pact),
                "",
                "http://portal.example" + getString(R.string.pact_url));
    }

    /**
     * 开始申请
     */
    @OnClick(R.id.apply_submit)
    public void startResult() {
        MobclickAgent.onEvent(getActivity(), "apply_put_submit_btn");
        // Nothing is sent unless check passes. check also sets financeinfo, which is the only data
        // put on the request.
        if (check()) {
            if (httpClient == null)
                httpClient = HttpClient.newInstance(getActivity());
            AddFinanceloanApi api = new AddFinanceloanApi();
            api.setFinanceinfo(financeinfo);
            httpClient.loadingRequest(api, new BeanRequest.SuccessListener<ApplyResultBean>() {
                @Override
                public void onResponse(ApplyResultBean response) {
                    // The result screen is told whether the response data reports that the phone
                    // already exists. Failures go to the client's shared error listener.
                    startFragment(ApplyResultFragment.newInstance(response.getData().isExistPhone()));
                }
            }, httpClient.getErrorListener(), getString(R.string.to_loading));
        }
    }

    /**
     * Reads every input and tests the fields in a fixed order. It toasts the first failure and
     * returns false; if all pass, it serializes the payload into financeinfo and returns true.
     */
    private boolean check() {
        boolean rs = false;
        //获取验证信息
        name = applyNameTxt.getText().toString();
        card = applyCardTxt.getText().toString();
        vcode = applyVcodeTxt.getText().toString();
        rphone = applyTphoneTxt.getText().toString();

        // The area code comes from the city stored in AppConfig, not from the form.
        areacode = AppConfig.getAppConfig(getActivity()).getCityBean().getAreacode();
        phone = applyPhoneTxt.getText().toString();

        //验证
        if (StringUtils.isEmpty(name)) {
            UIHelper.ToastMessage(getActivity(), R.string.apply_name_empty_notice);
        } else if (!StringUtils.isChinese(name)) {
            UIHelper.ToastMessage(getActivity(), R.string.change_name_type_title);
        } else if (name.length() > 10 || name.length() < 2) {
            UIHelper.ToastMessage(getActivity(), R.string.change_name_type_title);
        } else {
            // The phone format is tested only after the loan fields, so a guest with an empty code
            // sees the code message before any phone-format message.
            if (StringUtils.isEmpty(card)) {
                UIHelper.ToastMessage(getActivity(), R.string.apply_card_empty_notice);
            } else if (!StringUtils.isCardId(card)) {
                UIHelper.ToastMessage(getActivity(), R.string.apply_card_error_notice);
            } else if (StringUtils.isEmpty(phone)) {
                UIHelper.ToastMessage(getActivity(), R.string.apply_phone_empty_notice);
            } else if (!isLogin && StringUtils.isEmpty(vcode)) {
                UIHelper.ToastMessage(getActivity(), R.string.apply_vcode_empty_notice);
            } else if (StringUtils.isEmpty(orderfrom)) {
                UIHelper.ToastMessage(getActivity(), R.string.apply_from_empty_notice);
            } else if (StringUtils.isEmpty(areacode)) {
                UIHelper.ToastMessage(getActivity(), R.string.apply_area_empty_notice);
            } else if (StringUtils.isEmpty(carid)) {
                UIHelper.ToastMessage(getActivity(), R.string.apply_car_empty_notice);
            } else if (StringUtils.isEmpty(brandcode)) {
                UIHelper.ToastMessage(getActivity(), R.string.apply_carcode_empty_notice);
            } else if (period <= 0) {
                UIHelper.ToastMessage(getActivity(), R.string.apply_loantime_empty_notice);
            } else if (StringUtils.isEmpty(Double.valueOf(loanmoney)) || loanmoney == 0) {
                UIHelper.ToastMessage(getActivity(), R.string.apply_loanmoney_empty_notice);
            } else if (!StringUtils.isPhone(phone)) {
                UIHelper.ToastMessage(getActivity(), R.string.phone_rule_notice);
            } else if (!StringUtils.isEmpty(rphone) && !StringUtils.isPhone(rphone)) {
                UIHelper.ToastMessage(getActivity(), R.string.phone_rule_notice);
            } else {
                //设置值
                ApplyPutBean applyPutBean = new ApplyPutBean();
                applyPutBean.setPhone(phone);
                applyPutBean.setBrandcode(brandcode);
                applyPutBean.setAreacode(areacode);
                applyPutBean.setCardid(card);
                // carid travels as a string argument but goes into the payload as an int via
                // StringUtils.parseInt.
                applyPutBean.setCarid(StringUtils.parseInt(carid));
                applyPutBean.setLoanmoney(loanmoney);
                applyPutBean.setUsername(name);
                applyPutBean.setOrderfrom(2);
                applyPutBean.setPeriod(period);
                applyPutBean.setSalesmanphone(rphone);
                applyPutBean.setProductid(productid);
                applyPutBean.setInvoketype(3);
                applyPutBean.setValidcode(vcode);
                applyPutBean.setRegsource(22);
                ApplicationInfo appInfo =null;
                String app_channel="";
                // The channel is read from the UMENG_CHANNEL manifest meta-data. If the lookup
                // fails or there is no meta-data, app_channel stays an empty string.
                try {
                    appInfo=getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if(appInfo!=null&&appInfo.metaData!=null){
                    app_channel=appInfo.metaData.getString("UMENG_CHANNEL");
                }
                // The channel is 1 only when the meta-data value starts with "duomeng". An empty
                // or null value gives 0.
                applyPutBean.setChannel(app_channel != null && app_channel.startsWith("duomeng")?1:0);
                applyPutBean.setEquipmentno(DeviceId.getDeviceId(getActivity()));
                //转换值
                try {
                    financeinfo = JSON.toJSONString(applyPutBean);
                } catch (Exception e) {
                }
                // An empty serialization result counts as failure and gets its own toast, so
                // startResult sends nothing.
                if (StringUtils.isEmpty(financeinfo)) {
                    UIHelper.ToastMessage(getActivity(), R.string.apply_financeinfo_empty_notice);
                } else {
                    rs = true;
                }
            }
        }
        return rs;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields that were set in onCreateView. Callbacks that
        // reach views afterwards must check for null, as runnable does.
        ButterKnife.unbind(this);
    }
}
