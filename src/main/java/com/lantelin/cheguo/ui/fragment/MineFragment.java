/*
 * Shows the user's profile page, whose header holds a masked account when logged in or a login
 * button otherwise. Each entry either opens its screen or, when logged out, opens LoginActivity
 * with a LoginType naming the destination. Badge counts come from the stored PushMessage and are
 * redrawn when a PUSHCHANGE ReceiverChangeEvent arrives, while USERINFOCHANGE re-runs the header
 * setup. Clicking the apply, repayment or coupon entry zeroes its slot through changePushInfo and
 * hides its badge at once, and the repayment entry first fetches pending repayments to pick a
 * detail or list screen.
 */
package com.lantelin.cheguo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.api.GetWaitRepayApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.WaitRepayListBean;
import com.lantelin.cheguo.events.ReceiverChangeEvent;
import com.lantelin.cheguo.helper.BroadcastController;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.cheguo.push.bean.PushMessage;
import com.lantelin.cheguo.ui.LoginActivity;
import com.lantelin.cheguo.ui.MineAdviserActivity;
import com.lantelin.cheguo.ui.MineOtherActivity;
import com.lantelin.cheguo.ui.UserApplyListActivity;
import com.lantelin.cheguo.ui.UserCouponActivity;
import com.lantelin.cheguo.ui.UserSecondCarApplyListActivity;
import com.lantelin.cheguo.ui.WaitRepayDetailActivity;
import com.lantelin.cheguo.ui.WaitRepayListActivity;
import com.lantelin.cheguo.view.CustomerContentItem;
import com.lantelin.common.app.BaseFragment;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class MineFragment extends BaseFragment {

    /**
     * These fields are filled through ButterKnife.bind and set to null by ButterKnife.unbind, so
     * code that can run after onDestroyView must null-check them, as pushChange does.
     */
    @Bind(R.id.mine_apply)
    CustomerContentItem mineApply;
    @Bind(R.id.mine_repayment)
    CustomerContentItem mineRepayment;
    @Bind(R.id.mine_coupon)
    CustomerContentItem mineCoupon;
    @Bind(R.id.mine_head_portrait)
    ImageView mineHeadPortrait;
    @Bind(R.id.mine_head_account)
    TextView mineHeadAccount;
    @Bind(R.id.mine_head_submit)
    TextView mineHeadSubmit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_fragment, container, false);
        // Binding must come before onViewCreated, because initView dereferences mineHeadAccount
        // and mineHeadSubmit without checks.
        ButterKnife.bind(this, view);
        // Registered with each view; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // This runs after the registration in onCreateView, so the fragment is already subscribed
        // to ReceiverChangeEvent when the broadcast is sent.
        BroadcastController.sendPushCountBroadcase();
    }

    /**
     * Header state follows login state alone. When logged in, the account text is shown and the
     * login button hidden. When logged out, the text is cleared and hidden and the button shown.
     * This is re-run on USERINFOCHANGE, so logging in or out elsewhere updates the header.
     */
    private void initView() {
        String account = AppConfig.getAppConfig(getActivity()).getAccount();
        if (AppConfig.getAppConfig(getActivity()).isLogin()) {
            if (!StringUtils.isEmpty(account)) {
                //掩码：保留前3位和后4位数字，中间的数字替换为*
                //LookBehind(?<=pattern)
                //LookAhead (?=pattern)
                account = account.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
            }
            // An account that StringUtils.isEmpty rejects skips the mask and is set as it is.
            mineHeadAccount.setText(account);
            mineHeadAccount.setVisibility(View.VISIBLE);
            mineHeadSubmit.setVisibility(View.GONE);
        } else {
            mineHeadAccount.setText("");
            mineHeadAccount.setVisibility(View.GONE);
            mineHeadSubmit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.mine_head_submit)
    public void accountClick() {
        // This only acts when logged out; once logged in the button is hidden, and a click does
        // nothing.
        if (!AppConfig.getAppConfig(getActivity()).isLogin()) {
            LoginActivity.startActivity(getActivity(), UIHelper.LoginType.FINISH);
        }
    }

    @OnClick(R.id.mine_apply)
    public void mineApplyClick() {
        if (AppConfig.getAppConfig(getActivity()).isLogin()) {
            // The 0 sits in the first of five slots. repaymentClick, mineCouponClick and
            // OtherFragment.highlightsClick put it in the second, third and fourth, with -1 in the
            // rest.
            AppConfig.getAppConfig(getActivity()).changePushInfo(getActivity(), 0, -1, -1, -1, -1);
            // The badge is hidden directly, rather than waiting for the next PUSHCHANGE event to
            // redraw it.
            mineApply.hideBadge();
            MobclickAgent.onEvent(getActivity(), "mine_apply_btn");
            UserApplyListActivity.startActivity(getActivity());
        } else {
            LoginActivity.startActivity(getActivity(), UIHelper.LoginType.USERAPPLY);
        }
    }

    @OnClick(R.id.mine_secondcar_apply)
    public void secondcarApplyClick() {
        // Unlike the other handlers, the analytics event is logged before the login check, so
        // clicks from logged-out users are counted too.
        MobclickAgent.onEvent(getActivity(), "mine_secondcar_apply");
        if (AppConfig.getAppConfig(getActivity()).isLogin()) {
            UserSecondCarApplyListActivity.startActivity(getActivity());
        } else {
            LoginActivity.startActivity(getActivity(), UIHelper.LoginType.USERSECONDCARAPPLY);
        }
    }

    @OnClick(R.id.mine_head_portrait)
    public void mineInfo() {
        if (AppConfig.getAppConfig(getActivity()).isLogin()) {
            MobclickAgent.onEvent(getActivity(), "mine_info_btn");
            MineOtherActivity.startActivity(getActivity());
        } else {
            LoginActivity.startActivity(getActivity(), UIHelper.LoginType.MINEOTHER);
        }
    }

    @OnClick(R.id.mine_adviser)
    public void adviserClick() {
        if (AppConfig.getAppConfig(getActivity()).isLogin()) {
            MobclickAgent.onEvent(getActivity(), "mine_adviser_btn");
            MineAdviserActivity.startActivity(getActivity());
        } else {
            LoginActivity.startActivity(getActivity(), UIHelper.LoginType.ADVISER);
        }
    }

    @OnClick(R.id.mine_repayment)
    public void repaymentClick() {
        if (AppConfig.getAppConfig(getActivity()).isLogin()) {
            MobclickAgent.onEvent(getActivity(), "mine_repayment_btn");
            AppConfig.getAppConfig(getActivity()).changePushInfo(getActivity(), -1, 0, -1, -1, -1);
            mineRepayment.hideBadge();
            // The stored account is sent as the phone parameter of GetWaitRepayApi.
            String account = AppConfig.getAppConfig(getActivity()).getAccount();
            HttpClient httpClient = HttpClient.newInstance(getActivity());
            GetWaitRepayApi api = new GetWaitRepayApi();
            api.setPhone(account);
            // The client's own error listener handles failures, and the loading string is passed
            // last. Only a successful response reaches startWaitPay, so nothing opens on error.
            httpClient.loadingRequest(api,
                    new BeanRequest.SuccessListener<WaitRepayListBean>() {
                        @Override
                        public void onResponse(WaitRepayListBean waitRepayListBean) {
                            startWaitPay(waitRepayListBean);
                        }
                    },
                    httpClient.getErrorListener(),
                    getString(R.string.loading));
        } else {
            LoginActivity.startActivity(getActivity(), UIHelper.LoginType.WAITREPAY);
        }
    }

    private void startWaitPay(WaitRepayListBean waitRepayListBean) {
        // A list of exactly one repayment opens its detail screen directly with index 0. Any other
        // size, including zero or three, opens WaitRepayListActivity with the whole bean.
        if (waitRepayListBean.getData().size() == 1) {
            WaitRepayDetailActivity.startActivity(getActivity(), waitRepayListBean.getData().get(0), 0);
        } else {
            WaitRepayListActivity.startActivity(getActivity(), waitRepayListBean);
        }
    }

    @Subscribe
    public void onEvent(ReceiverChangeEvent event) {
        switch (event.getChangeType()) {
            case PUSHCHANGE:
                L.d("ReceiverChangeEvent", "MineFragment-PUSHCHANGE");
                pushChange();
                break;
            case USERINFOCHANGE:
                L.d("ReceiverChangeEvent", "MineFragment-USERINFOCHANGE");
                initView();
                break;
        }
    }

    /**
     * Each of the three badges follows its own count: a count above zero shows it, and zero or
     * below hides it. For example, apply=2, repay=0 and coupon=1 show the apply and coupon badges
     * and hide repayment. A missing message or count object hides all three, and each view is
     * null-checked in case it is already unbound.
     */
    private void pushChange() {
        PushMessage pushMsg = AppConfig.getAppConfig(getActivity()).getPushInfo();
        if (pushMsg != null && pushMsg.getCount() != null) {
            if (pushMsg.getCount().getApply() > 0 && mineApply != null) {
                mineApply.showBadge();
            } else if (mineApply != null) {
                mineApply.hideBadge();
            }

            if (pushMsg.getCount().getRepay() > 0 && mineRepayment != null) {
                mineRepayment.showBadge();
            } else if (mineRepayment != null) {
                mineRepayment.hideBadge();
            }

            if (pushMsg.getCount().getCoupon() > 0 && mineCoupon != null) {
                mineCoupon.showBadge();
            } else if (mineCoupon != null) {
                mineCoupon.hideBadge();
            }

        } else {
            if (mineApply != null) {
                mineApply.hideBadge();
            }
            if (mineRepayment != null) {
                mineRepayment.hideBadge();
            }
            if (mineCoupon != null) {
                mineCoupon.hideBadge();
            }
        }
    }

    @OnClick(R.id.mine_coupon)
    public void mineCouponClick() {
        if (AppConfig.getAppConfig(getActivity()).isLogin()) {
            // Third slot of five, matching the coupon count that pushChange reads for this badge.
            AppConfig.getAppConfig(getActivity()).changePushInfo(getActivity(), -1, -1, 0, -1, -1);
            mineCoupon.hideBadge();
            MobclickAgent.onEvent(getActivity(), "android_car_mine_coupon");
            UserCouponActivity.startActivity(getActivity());
        } else {
            LoginActivity.startActivity(getActivity(), UIHelper.LoginType.USERCOUPON);
        }
    }
}
