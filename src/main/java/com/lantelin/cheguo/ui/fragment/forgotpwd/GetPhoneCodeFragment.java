/*
 * Runs the first step of password recovery: the user enters a phone number, asks for a text or
 * voice verification code, then submits the code, and on success the fragment opens
 * ResetPwdFragment with that number. Each request button has its own countdown helper, and while
 * that helper runs a second request is blocked. Both helpers are created in onViewCreated and
 * cancelled in onDestroyView, so the click handlers depend on that order. A shared Handler shows
 * the voice-code button 61 seconds after a text code is sent, and one lazily created HttpClient is
 * reused by all three requests.
 */
package com.lantelin.cheguo.ui.fragment.forgotpwd;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.api.CheckCodeApi;
import com.lantelin.cheguo.api.GetValidCodeApi;
import com.lantelin.cheguo.helper.CountTimerUtil;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.cheguo.helper.VoiceCountDownTime;
import com.lantelin.common.app.BaseFragment;
import com.lantelin.common.bean.BaseBean;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.ClearableEditText;
import com.umeng.analytics.MobclickAgent;

public class GetPhoneCodeFragment extends BaseFragment {

    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.forgot_phone)
    ClearableEditText forgotPhone;
    @Bind(R.id.forgot_code)
    ClearableEditText forgotCode;
    @Bind(R.id.forgot_getcode)
    TextView forgotGetcode;
    @Bind(R.id.voice_code)
    TextView voiceCode;
    /**
     * Countdown tied to the text-code button, with white passed for both of its colors; it exists
     * only between onViewCreated and onDestroyView.
     */
    private CountTimerUtil time;
    private VoiceCountDownTime voiceCountDownTime;
    private HttpClient httpClient;
    /**
     * Every click handler overwrites phone from the phone box, so the number handed to
     * ResetPwdFragment is whatever the latest click read.
     */
    private String phone, vcode;
    /**
     * Created in onCreate, before any view exists, so getVCode's success callback always has a
     * handler to schedule the voice button reveal.
     */
    private Handler handler;

    public static GetPhoneCodeFragment newInstance() {
        GetPhoneCodeFragment fragment = new GetPhoneCodeFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.forgot_pwd_getcode_fragment, container, false);
        ButterKnife.bind(this, root);
        toolbar.setTitle(R.string.forgotpwd);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        this.setUpButton(toolbar);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        time = new CountTimerUtil(forgotGetcode, getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        voiceCountDownTime = new VoiceCountDownTime(voiceCode);
    }

    /**
     * Reveals the voice-code button; the null check covers a post that runs after unbind has
     * cleared voiceCode.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (voiceCode != null) {
                voiceCode.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops a still-pending reveal so it cannot run once the fragment is destroyed.
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdowns drive this view's buttons, so they stop with it.
        time.cancel();
        voiceCountDownTime.cancel();
        ButterKnife.unbind(this);
    }

    /*验证验证码*/
    @OnClick(R.id.forgot_code_submit)
    public void startPwdCode() {
        MobclickAgent.onEvent(getActivity(), "forgotpwd_getcode_btn");
        vcode = forgotCode.getText().toString();
        phone = forgotPhone.getText().toString();
        // Checks run in a fixed order and only the first failure is toasted: an empty phone is
        // reported before an empty code, and the phone format is checked last, so "123" with an
        // empty code reports the missing code.
        if (StringUtils.isEmpty(phone)) {
            UIHelper.ToastMessage(getActivity(), R.string.reg_account_message);
        } else if (StringUtils.isEmpty(vcode)) {
            UIHelper.ToastMessage(getActivity(), R.string.reg_vcode_notice);
        } else if (!StringUtils.isPhone(phone)) {
            UIHelper.ToastMessage(getActivity(), R.string.phone_rule_notice);
        } else {
            CheckCodeApi api = new CheckCodeApi();
            api.setCode(vcode);
            api.setPhone(phone);
            api.setInvoketype(2);
            if (httpClient == null) {
                httpClient = HttpClient.newInstance(getActivity());
            }
            // The to_loading string is passed in for the wait; failures go to the client's shared
            // error listener, and only a successful check moves on.
            httpClient.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
                @Override
                public void onResponse(BaseBean baseBean) {
                    // Reads the phone field when the answer arrives, not the local value checked
                    // above.
                    startFragment(ResetPwdFragment.newInstance(phone));
                }
            }, httpClient.getErrorListener(), getString(R.string.to_loading));
        }
    }

    @OnClick(R.id.voice_code)
    public void setVoiceCode() {
        MobclickAgent.onEvent(getActivity(), "forgotpwd_getcode_voice_btn");
        phone = forgotPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            UIHelper.ToastMessage(getActivity(), R.string.reg_account_message);
        } else if (!StringUtils.isPhone(phone)) {
            UIHelper.ToastMessage(getActivity(), R.string.phone_rule_notice);
        } else if (!voiceCountDownTime.isRunning()) {
            if (httpClient == null) {
                httpClient = HttpClient.newInstance(getActivity());
            }
            GetValidCodeApi api = new GetValidCodeApi();
            api.setUserphone(phone);
            api.setInvoketype(2);
            api.setCodetype(1);/*获取语音验证码*/
            httpClient.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
                @Override
                public void onResponse(BaseBean baseBean) {
                    // The countdown starts only after the server accepts the request, so a failed
                    // request leaves the button usable.
                    voiceCountDownTime.start();
                    UIHelper.ToastMessage(getActivity(), baseBean.getMessage());
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The voice path stops its countdown with close, while the text path below
                    // uses cancel followed by onFinish.
                    if (voiceCountDownTime != null && voiceCountDownTime.isRunning()) {
                        voiceCountDownTime.close();
                    }
                    UIHelper.ToastMessage(getActivity(), error.getMessage());
                }
            }, getString(R.string.to_loading));
        }
    }

    @OnClick(R.id.forgot_getcode)
    public void getVCode() {
        phone = forgotPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            UIHelper.ToastMessage(getActivity(), R.string.reg_account_message);
        } else if (!StringUtils.isPhone(phone)) {
            UIHelper.ToastMessage(getActivity(), R.string.phone_rule_notice);
        } else if (!time.isRunning()) {
            if (httpClient == null) {
                httpClient = HttpClient.newInstance(getActivity());
            }
            GetValidCodeApi api = new GetValidCodeApi();
            api.setUserphone(phone);
            api.setInvoketype(2);
            // Codetype 0 here and 1 on the voice path is the only difference between the two code
            // requests.
            api.setCodetype(0);
            httpClient.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
                @Override
                public void onResponse(BaseBean baseBean) {
                    time.start();
                    if (handler != null) {
                        // 61000 ms after a text code is sent, runnable makes the voice button
                        // visible; onDestroy removes the post if it is still pending.
                        handler.postDelayed(runnable, 61000);
                    }
                    UIHelper.ToastMessage(getActivity(), baseBean.getMessage());
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (time != null && time.isRunning()) {
                        // cancel is followed by an explicit onFinish call, so whatever onFinish
                        // restores on the button also runs when the error cuts the countdown
                        // short.
                        time.cancel();
                        time.onFinish();
                    }
                    UIHelper.ToastMessage(getActivity(), error.getMessage());
                }
            }, getString(R.string.to_loading));
        }
    }

}
