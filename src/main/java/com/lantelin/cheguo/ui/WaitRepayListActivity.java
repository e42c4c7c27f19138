/*
 * Shows the repayments the logged-in user still has pending, fetched by account phone. Logged-out
 * users are sent to login with type WAITREPAY and the screen closes. A nonzero "type" extra makes
 * mineRepay fetch the list once first: exactly one entry opens its detail screen instead, anything
 * else falls through to initView. initView sets up the refreshing list and can show, right away, a
 * list the caller passed under "waitRepayListBean".
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.WaitRepayListAdapter;
import com.lantelin.cheguo.api.GetWaitRepayApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.WaitRepayListBean;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.helper.SwipeRefreshController;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;

public class WaitRepayListActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.pull_refresh_rv)
    SmartSwipeRefreshLayout pullRefreshRv;
    private WaitRepayListAdapter waitRepayListAdapter;
    private SwipeRefreshController controller;
    /**
     * Read from the int extra "type", defaulting to 0. Neither startActivity overload here sets
     * it, so launches through them go straight to initView.
     */
    private int type;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WaitRepayListActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, WaitRepayListBean waitRepayListBean) {
        Intent intent = new Intent(context, WaitRepayListActivity.class);
        // The bean goes in as a Parcelable extra, and initView reads it back under the same key.
        intent.putExtra("waitRepayListBean", waitRepayListBean);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wait_repay_list_activity);
        ButterKnife.bind(this);
        if (!AppConfig.getAppConfig(this).isLogin()) {
            LoginActivity.startActivity(this, UIHelper.LoginType.WAITREPAY);
            finish();
        } else {
            // A nonzero value routes through mineRepay's single fetch; 0 builds the refreshing
            // list directly.
            type = getIntent().getIntExtra("type", 0);
            if (type != 0) {
                mineRepay();
            } else {
                initView();
            }
        }
    }

    private void initView() {
        // This is null unless the caller used the overload that carries a bean.
        WaitRepayListBean waitRepayListBean = getIntent().getParcelableExtra("waitRepayListBean");
        toolbar.setTitle(R.string.chedai_text);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        pullRefreshRv.initWithLinearLayout();
        waitRepayListAdapter = new WaitRepayListAdapter(this);
        pullRefreshRv.setAdapter(waitRepayListAdapter);
        View view = LayoutInflater.from(this).inflate(R.layout.user_repay_empty, null);
        pullRefreshRv.setEmptyView(view);
        String account = AppConfig.getAppConfig(this).getAccount();
        GetWaitRepayApi api = new GetWaitRepayApi();
        api.setPhone(account);
        // Each successful response replaces the adapter data and redraws it before the base
        // handling runs.
        controller = new SwipeRefreshController<WaitRepayListBean>(this, pullRefreshRv, api, waitRepayListAdapter) {
            @Override public boolean onSuccessResponse(WaitRepayListBean response) {
                waitRepayListAdapter.setData(response.getData());
                waitRepayListAdapter.notifyDataSetChanged();
                return super.onSuccessResponse(response);
            }
        };
        controller.loadFirstPage_();
        // The caller-supplied list is set after the first load has been started. A later success
        // response from the controller overwrites it through the override above.
        if (waitRepayListBean != null) {
            waitRepayListAdapter.setData(waitRepayListBean.getData());
            waitRepayListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes one request outside the refresh controller. Errors go to the HttpClient's own error
     * listener, so on failure this code calls neither startWaitPay nor initView.
     */
    public void mineRepay() {
        String account = AppConfig.getAppConfig(this).getAccount();
        HttpClient httpClient = HttpClient.newInstance(this);
        GetWaitRepayApi api = new GetWaitRepayApi();
        api.setPhone(account);
        httpClient.request(api, new BeanRequest.SuccessListener<WaitRepayListBean>() {
            @Override public void onResponse(WaitRepayListBean response) {
                startWaitPay(response);
            }
        }, httpClient.getErrorListener());
    }

    private void startWaitPay(WaitRepayListBean waitRepayListBean) {
        // With exactly one pending entry, its detail screen opens for data[0] with 0 as the third
        // argument and this screen closes. Zero or several entries build the list instead, so an
        // empty response shows the empty view.
        if (waitRepayListBean.getData().size() == 1) {
            WaitRepayDetailActivity.startActivity(this, waitRepayListBean.getData().get(0), 0);
            finish();
        } else {
            initView();
        }
    }
}
