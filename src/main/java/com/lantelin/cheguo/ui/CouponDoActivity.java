/*
 * Lets the signed-in user pick at most one coupon from a server list and hands it back to the
 * caller in a "coupon" extra. onCreate binds the views and initView sets up the toolbar, the list
 * and the adapter, then initController builds a SwipeRefreshController that loads
 * GetCouponNListApi for the stored user id. Each successful response resets the count text and the
 * submit view, then reapplies the coupon passed in by startActivityResult through itemClick.
 * itemClick keeps the coupon field, the item flags, the count and the submit view in step, and
 * subClick returns that field with RESULT_OK.
 */
package com.lantelin.cheguo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.CouponAdapter;
import com.lantelin.cheguo.api.GetCouponNListApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.Coupon;
import com.lantelin.cheguo.bean.CouponListBean;
import com.lantelin.cheguo.bean.UserBean;
import com.lantelin.cheguo.helper.BroadcastController;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.helper.SwipeRefreshController;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * 选择优惠券
 */
public class CouponDoActivity extends BaseActivity implements CouponAdapter.CouponItemClickListener {
    /**
     * The bound view fields stay null until ButterKnife.bind in onCreate fills them.
     */
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.pull_refresh_rv)
    SmartSwipeRefreshLayout pullRefreshRv;
    @Bind(R.id.coupon_num)
    TextView couponNum;
    @Bind(R.id.coupon_sub)
    TextView couponSub;
    private CouponAdapter couponAdapter;
    /**
     * Set from the intent in initView. It is null when the screen was opened with startActivity,
     * and then nothing is preselected after loading.
     */
    private Coupon preselectedCoupon;

    /**
     * No "coupon" extra is added here, and the result that subClick sets is not delivered to a
     * caller that did not ask for one.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CouponDoActivity.class);
        context.startActivity(intent);
    }

    /**
     * The caller gets the chosen coupon in onActivityResult under requestCode. The coupon passed
     * here becomes the preselected item once the list loads.
     */
    public static void startActivityResult(Activity context, int requestCode, Coupon coupon) {
        Intent intent = new Intent(context, CouponDoActivity.class);
        intent.putExtra("coupon", coupon);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        preselectedCoupon = getIntent().getParcelableExtra("coupon");
        toolbar.setTitle(R.string.do_coupon_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
        couponSub.setTextColor(getResources().getColor(R.color.white));
        // The count starts at 0 and submit stays disabled until itemClick selects something.
        couponNum.setText(getString(R.string.do_coupon_num, 0));
        couponSub.setEnabled(false);
        couponAdapter = new CouponAdapter(this, this,
                1);//1 选择使用
        pullRefreshRv.initWithLinearLayout();
        pullRefreshRv.setEmptyStr(getString(R.string.coupon_use_empty));
        pullRefreshRv.setEmptyImageID(R.drawable.empty_coupon_list);
        pullRefreshRv.setAdapter(couponAdapter);
        initController();
    }

    private Toolbar.OnMenuItemClickListener onMenuItemClick =
            new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Only action_coupon does anything, but true is returned for every item, so
                    // every menu click counts as handled.
                    switch (item.getItemId()) {
                        //说明问题
                        case R.id.action_coupon:
                            MobclickAgent.onEvent(
                                    CouponDoActivity.this, "android_car_url_coupon");
                            WebViewActivity.startActivity(CouponDoActivity.this, getString(R.string.coupon_problem), "", getString(R.string.how_coupon_url));
                            break;
                    }
                    return true;
                }
            };

    private void initController() {
        UserBean user = AppConfig.getAppConfig(this).getUserInfo();
        GetCouponNListApi getCouponNListApi = new GetCouponNListApi();
        // The numeric user id is turned into a string by concatenating it with an empty string.
        getCouponNListApi.setUserid(user.getUserid() + "");
        SwipeRefreshController<CouponListBean> swipeRefreshController =
                new SwipeRefreshController<CouponListBean>(
                        this, pullRefreshRv, getCouponNListApi, couponAdapter) {

                    @Override
                    public boolean onSuccessResponse(CouponListBean response) {
                        // Each response replaces the adapter data, so the count and submit state
                        // are reset to match the fresh list before any preselection.
                        couponAdapter.setData(response.getData());//初始化赋值
                        couponAdapter.notifyDataSetChanged();
                        couponNum.setText(getString(R.string.do_coupon_num, 0));
                        couponSub.setEnabled(false);
                        // itemClick matches by reward id rather than by object, so the passed-in
                        // coupon finds its freshly loaded copy. It selects that copy only if the
                        // copy arrives unselected.
                        if (preselectedCoupon != null) {//传入的coupon默认选中
                            itemClick(preselectedCoupon);
                        }
                        return super.onSuccessResponse(response);
                    }
                };
        swipeRefreshController.loadFirstPage_();
    }

    /**
     * Holds the chosen coupon, or null. Only itemClick writes it and subClick reads it. The loop
     * variable in itemClick hides it, which is why that method writes this.coupon.
     */
    private Coupon coupon;

    /**
     * The submit view is enabled only right after itemClick sets coupon, so a click here sends
     * back a coupon.
     */
    @OnClick(R.id.coupon_sub)
    public void subClick() {
        MobclickAgent.onEvent(this, "android_car_url_coupon");
        Bundle bundle = new Bundle();
        bundle.putParcelable("coupon", coupon);
        // The bundle is added to the launching intent, so its "coupon" key replaces the one
        // startActivityResult put there.
        setResult(Activity.RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }

    @Override
    public void itemClick(Coupon toggleCoupon) {
        coupon = null;
        for (Coupon coupon : couponAdapter.getData()) {
            if (toggleCoupon.getRewardid() == coupon.getRewardid()) {
                if (coupon.isSelect()) {
                    coupon.setIsSelect(false);
                } else {
                    // The argument object is stored, not the list element, so for a preselection
                    // the caller's own coupon is returned.
                    this.coupon = toggleCoupon;
                    coupon.setIsSelect(true);
                }
            } else {
                coupon.setIsSelect(false);
            }
        }
        couponAdapter.notifyDataSetChanged();
        // The loop variable is out of scope here, so this tests the field.
        if (coupon != null) {
            couponNum.setText(getString(R.string.do_coupon_num, 1));
            couponSub.setEnabled(true);
        } else {
            couponNum.setText(getString(R.string.do_coupon_num, 0));
            couponSub.setEnabled(false);
            // The broadcast goes out whenever the selection ends up empty, including on each
            // deselect.
            BroadcastController.sendChangeCouponBroadcase();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.coupon_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
