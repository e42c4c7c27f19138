/*
 * Shows a dialog after registration that cannot be cancelled, built from the RegResultBean passed
 * through newInstance. When the result has a positive coupon amount, the dialog is restyled to
 * show that coupon and the push info is updated; otherwise, if sharing is on, the dialog shows the
 * share description. A share tap calls UmengShareHelper.shareWXCirCle, and the result comes back
 * on EventBus as a ShareResultEvent. A status of 200 closes the dialog and, when sharing is on,
 * also posts a RegCouponShareEvent.
 */
package com.lantelin.cheguo.ui.fragment.notice;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.RegResultBean;
import com.lantelin.cheguo.events.RegCouponShareEvent;
import com.lantelin.cheguo.events.ShareResultEvent;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.cheguo.helper.UmengShareHelper;
import com.lantelin.cheguo.ui.UserCouponActivity;
import com.lantelin.common.app.BaseDialogFragment;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.utils.L;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class RegSuccessNoticeFragment extends BaseDialogFragment {
    @Bind(R.id.coupon_title_tv)
    TextView couponTitleTv;
    @Bind(R.id.coupon_value_tv)
    TextView couponValueTv;
    @Bind(R.id.coupon_text_tv)
    TextView couponTextTv;
    @Bind(R.id.share_tv)
    TextView shareTv;
    @Bind(R.id.coupon_tv)
    TextView couponTv;
    @Bind(R.id.notice_root)
    LinearLayout noticeRoot;
    @Bind(R.id.coupon_value_root)
    FrameLayout couponValueRoot;
    @Bind(R.id.close_tv)
    TextView closeTv;
    private HttpClient httpClient;
    private AppConfig appConfig;
    private RegResultBean regResultBean;
    private UmengShareHelper umengShareHelper;

    public static RegSuccessNoticeFragment newInstance(RegResultBean regResultBean) {
        RegSuccessNoticeFragment regSuccessNoticeFragment = new RegSuccessNoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("regResultBean", regResultBean);
        regSuccessNoticeFragment.setArguments(bundle);
        return regSuccessNoticeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancel off, the back key and outside taps do not close the dialog; only the close
        // button, the coupon button or a successful share dismiss it.
        setCancelable(false);
        // The arguments must come from newInstance; without them getArguments returns null and
        // this line throws.
        regResultBean = getArguments().getParcelable("regResultBean");
        // Share type 1000 is the value onEvent matches.
        umengShareHelper = new UmengShareHelper(getActivity(), regResultBean.data.sharetitle, regResultBean.data.sharedesc, regResultBean.data.shareurl, "", 1000);
        appConfig = AppConfig.getAppConfig(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.reg_success_notice_fragment, container);
        ButterKnife.bind(this, view);
        // This registration is paired with unregister in onDestroyView, so share results arrive
        // only while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Example: isshare 1 with amt 5 shows the share button and takes the coupon branch;
        // isshare 0 with amt 0 hides the button and leaves the default layout unchanged.
        shareTv.setVisibility(regResultBean.data.isshare == 1 ? View.VISIBLE : View.GONE);
        if (regResultBean.data.amt > 0) {
            // Only the third value is set here, to 1; setCouponTv later sets that same position to
            // 0, and -1 is passed for all the others.
            appConfig.changePushInfo(getActivity(), -1, -1, 1, -1, -1);
            refreshUI();
        } else if (regResultBean.data.isshare == 1) {
            shareTv.setText("分享");
            couponTextTv.setText(regResultBean.data.sharedesc);
        }
    }


    @OnClick(R.id.share_tv)
    public void setShareTv() {
        // Rebuilds the helper with the same share data if it is missing, so a share can start even
        // without the helper from onCreate.
        if (umengShareHelper == null) {
            umengShareHelper = new UmengShareHelper(getActivity(), regResultBean.data.sharetitle, regResultBean.data.sharedesc, regResultBean.data.shareurl, "", 1000);
        }
        umengShareHelper.shareWXCirCle();
    }

    @OnClick(R.id.coupon_tv)
    public void setCouponTv() {
        appConfig.changePushInfo(getActivity(), -1, -1, 0, -1, -1);
        UserCouponActivity.startActivity(getActivity());
        setCloseTv();
    }


    @OnClick(R.id.close_tv)
    public void setCloseTv() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ShareResultEvent event) {
        L.d("ShareResultEvent", event.getType() + "---ShareResultEvent==" + event.getStatus());
        // Results of any other share type are ignored.
        switch (event.getType()) {
            case 1000:
                L.d("ShareResultEvent", "ShareResultEvent==" + event.getStatus());
                if (event.getStatus() == 200) {
                    // Only a successful share with sharing enabled posts the activity id. Success
                    // closes the dialog either way, while a failure keeps it open and shows a
                    // retry toast.
                    if (regResultBean.data.isshare == 1) {
                        EventBus.getDefault().post(new RegCouponShareEvent(regResultBean.data.activeid));
                    }
                    setCloseTv();
                } else {
                    UIHelper.ToastMessage(getActivity(), "分享失败,请重试");
                }
                break;
        }
    }

    private void refreshUI() {
        noticeRoot.setBackgroundResource(R.drawable.icon_reg_coupon_bg);
        couponValueRoot.setVisibility(View.VISIBLE);
        couponTv.setVisibility(View.VISIBLE);
        // Both strings are formatted with amt, and the value string is parsed as HTML so its
        // markup styles the number.
        couponTitleTv.setText(getString(R.string.reg_coupon_title, regResultBean.data.amt));
        // The label depends on isshare: 0 gives the plain share text, and any other value gives
        // the longer one.
        shareTv.setText(regResultBean.data.isshare == 0 ? "分享" : "分享再赢红包");
        couponValueTv.setText(Html.fromHtml(getString(R.string.reg_coupon_value, regResultBean.data.amt)));
    }
}
