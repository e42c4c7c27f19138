/*
 * Lists the signed-in user's coupons under two tabs, each backed by its own request type,
 * GetCouponNListApi or GetCouponUListApi. Opening the screen selects the first tab and loads it.
 * Each tab click marks its button, logs an analytics event and calls initController, which swaps
 * in a new SwipeRefreshController for that tab's request. The toolbar menu opens a help page in
 * WebViewActivity.
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.CouponAdapter;
import com.lantelin.cheguo.api.CheGuoApi;
import com.lantelin.cheguo.api.GetCouponNListApi;
import com.lantelin.cheguo.api.GetCouponUListApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.Coupon;
import com.lantelin.cheguo.bean.CouponListBean;
import com.lantelin.cheguo.bean.UserBean;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.helper.SwipeRefreshController;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class UserCouponActivity extends BaseActivity implements CouponAdapter.CouponItemClickListener {

    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.pull_refresh_rv)
    SmartSwipeRefreshLayout pullRefreshRv;
    @Bind(R.id.coupon_normal)
    Button couponNormal;
    @Bind(R.id.coupon_abnormal)
    Button couponAbnormal;

    private CouponAdapter couponAdapter;
    private SwipeRefreshController<CouponListBean> controller;
    /**
     * Read once in initView; when it is null, initView sends the user to login.
     */
    private UserBean userBean;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserCouponActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_coupon_activity);
        ButterKnife.bind(this);
        if (!AppConfig.getAppConfig(this).isLogin()) {
            LoginActivity.startActivity(this, UIHelper.LoginType.USERCOUPON);
            finish();
            // The return keeps initView from running after finish(), because finish only schedules
            // the close.
            return;
        }
        initView();
    }

    private void initView() {
        toolbar.setTitle(R.string.mine_coupon);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
        userBean = AppConfig.getAppConfig(this).getUserInfo();
        couponAdapter = new CouponAdapter(this, 0);
        pullRefreshRv.initWithLinearLayout();
        View view = LayoutInflater.from(this).inflate(R.layout.coupon_empty, null);
        pullRefreshRv.setEmptyView(view);
        pullRefreshRv.setAdapter(couponAdapter);
        GetCouponNListApi api = new GetCouponNListApi();
        // Being logged in but having no stored user info is handled the same way as being logged
        // out.
        if (userBean != null) {
            api.setUserid("" + userBean.getUserid());
            initController(api);
            // Only the first tab is marked selected at start; the other button keeps its default
            // state.
            couponNormal.setSelected(true);
        } else {
            LoginActivity.startActivity(this, UIHelper.LoginType.USERCOUPON);
            finish();
        }
    }

    /**
     * Every tab switch builds a new controller for the given API. The adapter is emptied and the
     * previous controller's load cancelled first, so the other tab's coupons never show.
     */
    private void initController(CheGuoApi api) {
        couponAdapter.setData(new ArrayList<Coupon>());
        couponAdapter.notifyDataSetChanged();
        if (controller != null) {
            controller.close();
        }
        controller = new SwipeRefreshController<CouponListBean>(this, pullRefreshRv, api, couponAdapter) {
            @Override
            public boolean onSuccessResponse(CouponListBean response) {
                // Each response replaces the adapter's data and redraws the list before the
                // default result is returned.
                couponAdapter.setData(response.getData());
                couponAdapter.notifyDataSetChanged();
                return super.onSuccessResponse(response);
            }
        };
        controller.loadFirstPage_();
    }

    @Override
    public void itemClick(Coupon coupon) {
    }

    @OnClick(R.id.coupon_normal)
    public void normalClick() {
        MobclickAgent.onEvent(this, "android_car_mine_coupon_normal");
        couponNormal.setSelected(true);
        couponAbnormal.setSelected(false);
        GetCouponNListApi api = new GetCouponNListApi();
        // When userBean is null the request goes out with its user id unset.
        if (userBean != null) {
            api.setUserid("" + userBean.getUserid());
        }
        initController(api);
    }

    @OnClick(R.id.coupon_abnormal)
    public void abnormalClick() {
        MobclickAgent.onEvent(this, "android_car_mine_coupon_un");
        // Selected states are set as a pair so only one tab shows as selected.
        couponAbnormal.setSelected(true);
        couponNormal.setSelected(false);
        GetCouponUListApi api = new GetCouponUListApi();
        if (userBean != null) {
            api.setUserid("" + userBean.getUserid());
        }
        initController(api);
    }

    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.action_coupon:
                    MobclickAgent.onEvent(UserCouponActivity.this, "android_car_url_coupon");
                    WebViewActivity.startActivity(UserCouponActivity.this, getString(R.string.coupon_problem), "", getString(R.string.how_coupon_url));
                    break;
            }
            return true;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.coupon_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
