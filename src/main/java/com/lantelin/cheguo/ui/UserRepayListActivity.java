/*
 * Shows a pull-to-refresh list of repayment records, either for the stored user or for one bank
 * card. The caller picks the mode through startActivity: passing a card number selects the
 * per-card request, otherwise the request carries the stored user's id. onCreate binds the views
 * before initView, which builds the adapter and list, picks the request and hands it to initData,
 * whose controller loads the first page.
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.UserRepayListAdapter;
import com.lantelin.cheguo.api.GetRepaylistApi;
import com.lantelin.cheguo.api.GetSingleBankNoRepayListApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.UserBean;
import com.lantelin.cheguo.bean.UserRepayListBean;
import com.lantelin.common.api.BaseApi;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.helper.SwipeRefreshController;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;

public class UserRepayListActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.pull_refresh_rv)
    SmartSwipeRefreshLayout pullRefreshRv;
    private UserRepayListAdapter userRepayListAdapter;
    private SwipeRefreshController controller;
    /**
     * Card number from the launch intent. Null or empty selects the per-user request instead of
     * the per-card one.
     */
    private String cardnumber;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserRepayListActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String cardnumber) {
        Intent intent = new Intent(context, UserRepayListActivity.class);
        // The "cardnumber" key must match the one initView reads back. The one-argument
        // startActivity omits it, which leads to the per-user list.
        intent.putExtra("cardnumber", cardnumber);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_repay_list_activity);
        // Binding has to come before initView, because initView dereferences toolbar and
        // pullRefreshRv straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolbar.setTitle(R.string.user_repay_list_title);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);

        cardnumber = getIntent().getStringExtra("cardnumber");
        userRepayListAdapter = new UserRepayListAdapter(this);

        pullRefreshRv.initWithLinearLayout();
        pullRefreshRv.setAdapter(userRepayListAdapter);
        pullRefreshRv.setEmptyStr("暂无车贷还款记录");
        pullRefreshRv.setEmptyImageID(R.drawable.empty_repay_list);

        // With no stored user, a new empty UserBean is used so that getUserid can still be called.
        // The request then carries whatever id a fresh bean holds.
        UserBean userBean = AppConfig.getAppConfig(this).getUserInfo();
        if (StringUtils.isEmpty(userBean)) {
            userBean = new UserBean();
        }
        if (StringUtils.isEmpty(cardnumber)) {
            GetRepaylistApi api = new GetRepaylistApi();
            api.setUserId(userBean.getUserid());
            initData(api);
        } else {
            GetSingleBankNoRepayListApi api = new GetSingleBankNoRepayListApi();
            api.setCardnumber(cardnumber);
            initData(api);
        }
    }

    /**
     * Accepts either request type through their shared BaseApi. The anonymous controller subclass
     * overrides nothing, so response handling is entirely the controller's own, and it is kept in
     * a field for the activity's lifetime.
     */
    private void initData(BaseApi api) {
        controller =
            new SwipeRefreshController<UserRepayListBean>(this, pullRefreshRv, api, userRepayListAdapter) {
            };
        controller.loadFirstPage();
    }
}
