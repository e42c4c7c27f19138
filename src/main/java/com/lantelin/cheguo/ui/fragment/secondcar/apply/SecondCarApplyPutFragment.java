/*
 * Collects a second-hand car application (real name, ID card, phone and, for guests, a
 * verification code), checks it and submits it. The car id arrives through the arguments set by
 * newInstance, and onCreateView binds the views. initView then fills the form from the stored
 * login and hides the code row for logged-in users. getCode and setVoiceCode request an SMS or
 * voice code and start a countdown on success. startResult calls check, which validates the inputs
 * and serializes them into financeinfo, then posts that and opens the result screen. httpClient is
 * created on first use by whichever request runs first.
 */
package com.lantelin.cheguo.ui.fragment.secondcar.apply;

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
import com.lantelin.cheguo.api.BookViewCarApi;
import com.lantelin.cheguo.api.GetValidCodeApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.ApplyResultBean;
import com.lantelin.cheguo.bean.UserBean;
import com.lantelin.cheguo.helper.CountTimerUtil;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.cheguo.helper.VoiceCountDownTime;
import com.lantelin.cheguo.ui.WebViewActivity;
import com.lantelin.cheguo.ui.fragment.apply.ApplyResultFragment;
import com.lantelin.common.app.BaseFragment;
import com.lantelin.common.bean.BaseBean;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.utils.DeviceId;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.ClearableEditText;
import com.umeng.analytics.MobclickAgent;

/**
 * 二手车申请(提交资料)
 */
public class SecondCarApplyPutFragment extends BaseFragment {
    /**
     * Bound in onCreateView and set to null by ButterKnife.unbind in onDestroyView, so code
     * running after the view is destroyed must check them for null.
     */
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.apply_name_txt)
    ClearableEditText applyNameTxt;
    @Bind(R.id.apply_card_txt)
    ClearableEditText applyCardTxt;
    @Bind(R.id.apply_phone_txt)
    ClearableEditText applyPhoneTxt;
    @Bind(R.id.apply_vcode_txt)
    ClearableEditText applyVcodeTxt;
    @Bind(R.id.apply_getcode)
    TextView applyGetcode;
    @Bind(R.id.apply_vcode_rl)
    RelativeLayout applyVcodeRl;
    @Bind(R.id.loan_pact)
    TextView loanPact;
    @Bind(R.id.voice_code)
    TextView voiceCode;

    /**
     * Its isRunning state blocks new SMS requests while the countdown shows on applyGetcode.
     */
    private CountTimerUtil time;
    /**
     * Countdown shown on voiceCode; it guards voice requests the same way.
     */
    private VoiceCountDownTime voiceCountDownTime;

    /**
     * Read from the "secondcarid" argument; check refuses to submit while it is empty and parses
     * it to an int only when building the payload.
     */
    private String carid;
    /**
     * Refreshed from the inputs on each getCode, setVoiceCode or check call rather than kept in
     * sync with the fields.
     */
    private String name, card, phone, vcode;
    /**
     * JSON payload written by check and sent by startResult right after check returns true.
     */
    private String financeinfo;
    /**
     * Set in initView; it decides whether the code row is shown and whether check requires and
     * sends a code.
     */
    private boolean isLogin = false;
    private HttpClient httpClient;
    /**
     * Starts as an empty bean so check can read a userid for guests; it is replaced with the
     * stored user info when logged in.
     */
    private UserBean userBean = new UserBean();

    /**
     * Created in onCreate; it carries runnable, which is posted after a successful SMS request and
     * removed in onDestroy.
     */
    private Handler handler;

    /**
     * The key must match the one onCreate reads, or carid stays null and every submit is rejected.
     */
    public static SecondCarApplyPutFragment newInstance(String id) {
        SecondCarApplyPutFragment fragment = new SecondCarApplyPutFragment();
        Bundle bundle = new Bundle();
        bundle.putString("secondcarid", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments carid stays null, and check later shows the missing-car notice.
        if (bundle != null) {
            this.carid = bundle.getString("secondcarid");
        }
        handler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.second_car_apply_put_fragment, container, false);
        ButterKnife.bind(this, root);
        toolbar.setTitle(R.string.user_apply_title);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        setUpButton(toolbar);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView runs before onDestroy, so runnable may still be pending after the views
        // are unbound; removing it here stops it from running later.
        if (handler != null)
            handler.removeCallbacks(runnable);
    }

    private void initView() {
        AppConfig appConfig = AppConfig.getAppConfig(getActivity());
        isLogin = appConfig.isLogin();
        if (isLogin) {
            applyPhoneTxt.setText(appConfig.getAccount());
            //是手机号为空的时候才允许修改手机号
            applyPhoneTxt.setEnabled(StringUtils.isEmpty(appConfig.getAccount()));
            userBean = appConfig.getUserInfo();
            if (!StringUtils.isEmpty(userBean)) {
                applyNameTxt.setText(userBean.getRealname());
                applyCardTxt.setText(userBean.getCardid());
            }
        }
        // Hiding the row matches check, which asks logged-in users for no code.
        applyVcodeRl.setVisibility(isLogin ? View.GONE : View.VISIBLE);

        // The agreement string holds HTML markup, which Html.fromHtml turns into styled text.
        loanPact.setText(Html.fromHtml(getString(R.string.apply_pact)));
        time = new CountTimerUtil(applyGetcode, R.string.user_apply_getcode_title, getResources().getColor(R.color.white),
                getResources().getColor(R.color.white));

        voiceCountDownTime = new VoiceCountDownTime(voiceCode);
    }

    /**
     * Runs 61000 ms after a successful SMS request and sets voiceCode's visibility again (gone
     * when logged in, visible for guests); the null check covers a view that has already been
     * unbound.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (voiceCode != null) {
                voiceCode.setVisibility(isLogin ? View.GONE : View.VISIBLE);
            }
        }
    };

    //获取验证码
    @OnClick(R.id.apply_getcode)
    public void getCode() {
        MobclickAgent.onEvent(getActivity(), "secondcar_apply_put_getcode_btn");
        phone = applyPhoneTxt.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            UIHelper.ToastMessage(getActivity(), R.string.apply_phone_empty_notice);
            return;
        }
        // Empty input is reported before format errors, so each case gets its own message.
        if (!StringUtils.isPhone(phone)) {
            UIHelper.ToastMessage(getActivity(), R.string.phone_rule_notice);
            return;
        }
        // While the countdown runs, taps send nothing and show no message.
        if (time.isRunning()) {
            return;
        }

        if (httpClient == null) {
            httpClient = HttpClient.newInstance(getActivity());
        }
        GetValidCodeApi api = new GetValidCodeApi();
        api.setUserphone(phone);
        // invoketype 5 matches the value check sends with the code; codetype 0 here and 1 in
        // setVoiceCode is the only difference between the two requests.
        api.setInvoketype(5);
        api.setCodetype(0);

        httpClient.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                // The countdown starts only after the server accepts, so a failed request leaves
                // the button ready for another try.
                time.start();
                if (handler != null) {
                    handler.postDelayed(runnable, 61000);
                }
                UIHelper.ToastMessage(getActivity(), baseBean.getMessage());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Stops any running countdown and calls onFinish directly so the same
                // end-of-countdown handling runs.
                if (time != null && time.isRunning()) {
                    time.cancel();
                    time.onFinish();
                }
                UIHelper.ToastMessage(getActivity(), volleyError.getMessage());
            }
        }, getString(R.string.to_loading));

    }

    // 语音接听方式
    @OnClick(R.id.voice_code)
    public void setVoiceCode() {
        MobclickAgent.onEvent(getActivity(), "secondcar_apply_put_voice_getcode_btn");
        phone = applyPhoneTxt.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            UIHelper.ToastMessage(getActivity(), R.string.apply_phone_empty_notice);
            return;
        }
        if (!StringUtils.isPhone(phone)) {
            UIHelper.ToastMessage(getActivity(), R.string.phone_rule_notice);
            return;
        }
        if (voiceCountDownTime.isRunning()) {
            return;
        }

        if (httpClient == null) {
            httpClient = HttpClient.newInstance(getActivity());
        }
        GetValidCodeApi api = new GetValidCodeApi();
        api.setUserphone(phone);
        api.setInvoketype(5);
        api.setCodetype(1);

        httpClient.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                // No delayed runnable is posted for the voice path, so voiceCode's visibility only
                // changes after SMS requests.
                voiceCountDownTime.start();
                UIHelper.ToastMessage(getActivity(), baseBean.getMessage());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Stops the voice countdown on failure so the user can request again.
                if (voiceCountDownTime != null && voiceCountDownTime.isRunning()) {
                    voiceCountDownTime.close();
                }
                UIHelper.ToastMessage(getActivity(), volleyError.getMessage());
            }
        }, getString(R.string.to_loading));
    }

    //服务协议
    @OnClick(R.id.loan_pact)
    public void pactClick() {
        MobclickAgent.onEvent(getActivity(), "second_car_pact_btn");
        // The page address is built by joining a fixed base with the pact_url string resource.
        WebViewActivity.startActivity(
                getActivity(), getString(R.string.mine_pact), "", "http://portal.example" + getString(R.string.pact_url));
    }

    @OnClick(R.id.apply_submit)
    public void startResult() {
        MobclickAgent.onEvent(getActivity(), "second_car_apply_btn");
        // When check returns false it has already shown the reason, so nothing is sent.
        if (check()) {
            if (httpClient == null) {
                httpClient = HttpClient.newInstance(getActivity());
            }
            BookViewCarApi api = new BookViewCarApi();
            api.setParameters(financeinfo);

            //isalready: 是否已经申请过
            httpClient.loadingRequest(api, new BeanRequest.SuccessListener<ApplyResultBean>() {
                @Override
                public void onResponse(final ApplyResultBean response) {
                    // The flag from the response tells ApplyResultFragment whether this user had
                    // already applied; errors go to httpClient's shared error listener.
                    startFragment(ApplyResultFragment.newInstance(response.getData().isalready()));
                }
            }, httpClient.getErrorListener(), getString(R.string.to_loading));
        }
    }

    /**
     * Goes through the rules in order and shows a toast only for the first one that fails.
     * Example: a two-character Chinese name passes, while one of 11 characters fails the 2 to 10
     * length rule with the same message as a non-Chinese name. Only when every rule passes does it
     * build financeinfo and return true.
     */
    private boolean check() {
        boolean isContinue = false;
        name = applyNameTxt.getText().toString();
        card = applyCardTxt.getText().toString();
        vcode = applyVcodeTxt.getText().toString();
        phone = applyPhoneTxt.getText().toString();
        if (StringUtils.isEmpty(name)) {
            UIHelper.ToastMessage(getActivity(), R.string.apply_name_empty_notice);
        } else if (!StringUtils.isChinese(name)) {
            UIHelper.ToastMessage(getActivity(), R.string.change_name_type_title);
        } else if (name.length() > 10 || name.length() < 2) {
            UIHelper.ToastMessage(getActivity(), R.string.change_name_type_title);
        } else if (StringUtils.isEmpty(card)) {
            UIHelper.ToastMessage(getActivity(), R.string.apply_card_empty_notice);
        } else if (!StringUtils.isCardId(card)) {
            UIHelper.ToastMessage(getActivity(), R.string.apply_card_error_notice);
        } else if (StringUtils.isEmpty(phone)) {
            UIHelper.ToastMessage(getActivity(), R.string.apply_phone_empty_notice);
        } else if (!isLogin && StringUtils.isEmpty(vcode)) {
            UIHelper.ToastMessage(getActivity(), R.string.apply_vcode_empty_notice);
        } else if (StringUtils.isEmpty(carid)) {
            UIHelper.ToastMessage(getActivity(), R.string.apply_car_empty_notice);
        } else if (!StringUtils.isPhone(phone)) {
            UIHelper.ToastMessage(getActivity(), R.string.phone_rule_notice);
        } else {
            SecondCarApplyParameters parameters = new SecondCarApplyParameters();

            parameters.setRealname(name);
            // For guests this reads the empty default bean's userid.
            parameters.setUserid(userBean.getUserid());
            parameters.setIdcard(card);
            parameters.setPhone(phone);
            parameters.setSecondcarid(StringUtils.parseInt(carid));
            // For logged-in users invoketype stays 0 and validatecode stays null, which fastjson
            // leaves out of the output by default.
            if (!isLogin) {
                parameters.setInvoketype(5);
                parameters.setValidatecode(vcode);
            }
            parameters.setTelnettype(1);

            // 增加渠道号
            ApplicationInfo appInfo = null;
            String channel = "";
            try {
                // If the package lookup fails, the stack trace is printed and channel stays "",
                // which sends 0.
                appInfo = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (appInfo != null && appInfo.metaData != null) {
                channel = appInfo.metaData.getString("UMENG_CHANNEL");
            }
            // Sends 1 only when the UMENG_CHANNEL meta-data value starts with the prefix checked
            // here; a missing value (null) or any other value sends 0.
            parameters.setChannel(channel != null && channel.startsWith("duomeng") ? 1 : 0);

			//获取设备唯一标识设备号
			String id = DeviceId.getDeviceId(getActivity());
			parameters.setEquipmentno(id);
            // 参数转化
            try {
                // fastjson builds the JSON from the public getters, so a field without a getter
                // would not appear in the payload. An exception is swallowed here, and financeinfo
                // keeps whatever value it already had.
                financeinfo = JSON.toJSONString(parameters);
            } catch (Exception e) {
            }
            // An empty result blocks submission with its own notice.
            if (StringUtils.isEmpty(financeinfo)) {
                UIHelper.ToastMessage(getActivity(), R.string.apply_financeinfo_empty_notice);
            } else {
                isContinue = true;
            }
        }
        return isContinue;
    }

    /**
     * Holds the request payload and exists only to be serialized; its getters define the JSON keys
     * sent to the server.
     */
    class SecondCarApplyParameters {
        private String realname;
        private int userid;
        private String idcard;
        private String phone;
        /**
         * 5 for guests, matching the value used when the code was requested; otherwise left at 0.
         */
        private int invoketype;
        private String validatecode;
        /**
         * Parsed from carid with StringUtils.parseInt in check.
         */
        private int secondcarid;
        /**
         * check always sets this to 1.
         */
        private int telnettype;
        private int channel; // 手机渠道 0：默认、1：duomeng
		private String equipmentno;//设备号

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setInvoketype(int invoketype) {
            this.invoketype = invoketype;
        }

        public void setValidatecode(String validatecode) {
            this.validatecode = validatecode;
        }

        public void setSecondcarid(int secondcarid) {
            this.secondcarid = secondcarid;
        }

        public void setTelnettype(int telnettype) {
            this.telnettype = telnettype;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

		public void setEquipmentno(String equipmentno) {
			this.equipmentno = equipmentno;
		}

        public String getRealname() {
            return realname;
        }

        public int getUserid() {
            return userid;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getPhone() {
            return phone;
        }

        public int getInvoketype() {
            return invoketype;
        }

        public String getValidatecode() {
            return validatecode;
        }

        public int getSecondcarid() {
            return secondcarid;
        }

        public int getTelnettype() {
            return telnettype;
        }

        public int getChannel() {
            return channel;
        }

		public String getEquipmentno() {
			return equipmentno;
		}
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound field is null, which runnable's null check relies on.
        ButterKnife.unbind(this);
    }
}
