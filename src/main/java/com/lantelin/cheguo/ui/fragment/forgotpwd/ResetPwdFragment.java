/*
 * Runs the final step of password recovery: it takes the phone number passed in through
 * newInstance, checks a new password typed twice and sends the password with the number to the
 * server. On success it logs the user out, opens the login screen and finishes the current
 * activity. The number reaches onCreate through the fragment arguments under the key phone, so
 * newInstance must be used before the fragment is created.
 */
package com.lantelin.cheguo.ui.fragment.forgotpwd;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.api.ResetPwdApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.cheguo.ui.LoginActivity;
import com.lantelin.common.app.BaseFragment;
import com.lantelin.common.bean.BaseBean;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.ClearableEditText;

public class ResetPwdFragment extends BaseFragment {
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.reset_new_pwd)
    ClearableEditText resetNewPwd;
    @Bind(R.id.reset_new_pwd_other)
    ClearableEditText resetNewPwdOther;
    private String newPwd, newPwdOther;
    private HttpClient httpClient;
    private String phone;

    /**
     * Keeping the number in the arguments Bundle rather than a plain field lets it survive the
     * system recreating the fragment.
     */
    public static ResetPwdFragment newInstance(String phone) {
        ResetPwdFragment fragment = new ResetPwdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, phone stays null and is sent that way in the reset request.
            phone = bundle.getString("phone");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.forgot_pwd_reset_fragment, container, false);
        ButterKnife.bind(this, root);
        toolbar.setTitle(R.string.forgotpwd);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        this.setUpButton(toolbar);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.reset_pwd_submit)
    public void backPwdClick() {
        newPwd = resetNewPwd.getText().toString();
        newPwdOther = resetNewPwdOther.getText().toString();
        // Checks run in order and only the first failure is toasted: empty first box, empty second
        // box, mismatch, then length, then format.
        if (StringUtils.isEmpty(newPwd)) {
            UIHelper.ToastMessage(getActivity(), R.string.reset_new_pwd_notice);
        } else if (StringUtils.isEmpty(newPwdOther)) {
            UIHelper.ToastMessage(getActivity(), R.string.reset_new_pwd_other_notice);
        } else if (!StringUtils.isSame(newPwd, newPwdOther)) {
            UIHelper.ToastMessage(getActivity(), R.string.mine_updatepwd_pwd_same_notice);
        } else if (newPwd.trim().length() < 6 || newPwd.trim().length() > 20) {
            UIHelper.ToastMessage(getActivity(), R.string.pwd_length_notice);
        } else if (!StringUtils.isPassWord(newPwd)) {
            UIHelper.ToastMessage(getActivity(), R.string.pwd_length_notice);
        } else {
            ResetPwdApi api = new ResetPwdApi();
            api.setUserphone(phone);
            api.setUserpwd(newPwd);
            if (httpClient == null) {
                httpClient = HttpClient.newInstance(getActivity());
            }
            // Kept for the answer, which may come after this fragment left its activity.
            final Activity activity = getActivity();
            httpClient.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
                @Override
                public void onResponse(BaseBean baseBean) {
                    UIHelper.ToastMessage(activity, baseBean.getMessage());
                    // The local session is cleared with logout before the login screen is opened
                    // with the MAIN type, and then the activity that held this fragment is
                    // finished.
                    AppConfig.getAppConfig(activity).logout();
                    LoginActivity.startActivity(activity, UIHelper.LoginType.MAIN);
                    activity.finish();
                }
            }, httpClient.getErrorListener(), getString(R.string.to_loading));
        }
    }
}
