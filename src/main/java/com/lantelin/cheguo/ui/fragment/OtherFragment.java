/*
 * Shows the "other" page of about, highlights, help, feedback, share and service-phone entries.
 * Each entry logs an analytics event, then opens a screen, a web page or a dialog, or posts a
 * MainDoThingEvent. The about entry carries a new-version badge from AppConfig.isUpdate, refreshed
 * on APPUPDATECHANGE. The highlights entry carries a badge from the stored push counts, refreshed
 * on PUSHCHANGE. EventBus registration spans onCreate to onDestroy, which is longer than the view
 * binding made in onCreateView.
 */
package com.lantelin.cheguo.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.events.MainDoThingEvent;
import com.lantelin.cheguo.events.ReceiverChangeEvent;
import com.lantelin.cheguo.helper.BroadcastController;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.cheguo.push.bean.PushMessage;
import com.lantelin.cheguo.ui.AboutActivity;
import com.lantelin.cheguo.ui.FeedBackActivity;
import com.lantelin.cheguo.ui.WebViewActivity;
import com.lantelin.cheguo.view.CustomerContentItem;
import com.lantelin.common.app.BaseFragment;
import com.lantelin.common.utils.L;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class OtherFragment extends BaseFragment {

    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.about_rl)
    CustomerContentItem aboutRl;
    @Bind(R.id.highlights_rl)
    CustomerContentItem highlightsRl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here rather than in onCreateView, so events can arrive before views
        // are bound; the null check on highlightsRl in pushChange covers that gap.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.other_fragment, container, false);
        ButterKnife.bind(this, view);
        toolbar.setTitle(R.string.other);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkVersion();
        // The subscriber registered in onCreate is already active when this broadcast goes out.
        BroadcastController.sendPushCountBroadcase();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unbinding here, not in onDestroyView, keeps the view fields set between those two
        // callbacks.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.highlights_rl)
    public void highlightsClick() {
        // The 0 goes in the fourth of five slots, the one tied to this highlights badge.
        AppConfig.getAppConfig(getActivity()).changePushInfo(getActivity(), -1, -1, -1, 0, -1);
        highlightsRl.hideBadge();
        MobclickAgent.onEvent(getActivity(), "android_car_doing_url");
        WebViewActivity.startActivity(getActivity(), getString(R.string.more_highlights), "", getString(R.string.highlights_url));
    }

    @OnClick(R.id.problem_rl)
    public void problemClick() {
        MobclickAgent.onEvent(getActivity(), "other_problem_btn");
        WebViewActivity.startActivity(getActivity(), getString(R.string.more_problem), "", getString(R.string.problem_url));
    }

    @OnClick(R.id.feedback_rl)
    public void feedBackClick() {
        MobclickAgent.onEvent(getActivity(), "other_feedback_btn");
        FeedBackActivity.startActivity(getActivity());
    }

    @OnClick(R.id.about_rl)
    public void aboutClick() {
        MobclickAgent.onEvent(getActivity(), "other_about_btn");
        AboutActivity.startActivity(getActivity());
    }

    @OnClick(R.id.mine_share)
    public void shareClick() {
        MobclickAgent.onEvent(getActivity(), "android_car_recommend_url");
        // The share action itself is not done here; it is posted to EventBus as a MainDoThingEvent
        // for a subscriber to act on.
        EventBus.getDefault().post(new MainDoThingEvent(1, 0));
    }

    @OnClick(R.id.service_rl)
    public void call() {
        MobclickAgent.onEvent(getActivity(), "other_400_btn");
        // The same phone400 string is the dialog message and the number dialled by the positive
        // button, so changing the resource changes both.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.phone400);
        builder.setTitle(R.string.more_service);
        builder.setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                UIHelper.callPhone(getActivity(), getString(R.string.phone400));
            }
        });
        builder.setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * The about badge mirrors AppConfig.isUpdate: true shows the new-version badge, and false
     * hides it. This runs once when the view is created and again on each APPUPDATECHANGE.
     */
    private void checkVersion() {
        boolean isNewVersion = AppConfig.getAppConfig(getActivity()).isUpdate();
        if (isNewVersion) {
            aboutRl.showNewBadge();
        } else {
            aboutRl.hideNewBadge();
        }
    }

    @Subscribe
    public void onEvent(ReceiverChangeEvent event) {
        switch (event.getChangeType()) {
            case APPUPDATECHANGE:
                L.d("ReceiverChangeEvent", "OtherFragment-APPUPDATECHANGE");
                checkVersion();
                break;
            case PUSHCHANGE:
                L.d("ReceiverChangeEvent", "OtherFragment-PUSHCHANGE");
                pushChange();
                break;
        }
    }

    /**
     * A nonzero doing count shows the highlights badge, and a missing message or count object
     * hides it. The view is null-checked because events can arrive while it is unbound.
     */
    public void pushChange() {
        PushMessage pushMsg = AppConfig.getAppConfig(getActivity()).getPushInfo();
        if (pushMsg != null && pushMsg.getCount() != null) {
            if (pushMsg.getCount().getDoing() != 0 && highlightsRl != null) {
                highlightsRl.showBadge();
            }
        } else {
            if (highlightsRl != null) {
                highlightsRl.hideBadge();
            }
        }
    }
}
