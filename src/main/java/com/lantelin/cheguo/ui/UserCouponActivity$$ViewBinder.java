/*
 * Binds UserCouponActivity's toolbar, list and two tab buttons to views found by id, and routes
 * button clicks to normalClick and abnormalClick. Each button's view is looked up once and used
 * both to fill its field and to attach its listener. unbind nulls the four fields only.
 */
package com.lantelin.cheguo.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;

public class UserCouponActivity$$ViewBinder<T extends UserCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
    target.pullRefreshRv = finder.castView(view, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
    view = finder.findRequiredView(source, R.id.coupon_normal, "field 'couponNormal' and method 'normalClick'");
    target.couponNormal = finder.castView(view, R.id.coupon_normal, "field 'couponNormal'");
    // The debounced listener keeps a rapid second tap from starting another controller rebuild
    // before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.normalClick();
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_abnormal, "field 'couponAbnormal' and method 'abnormalClick'");
    target.couponAbnormal = finder.castView(view, R.id.coupon_abnormal, "field 'couponAbnormal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.abnormalClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.pullRefreshRv = null;
    target.couponNormal = null;
    target.couponAbnormal = null;
  }
}
