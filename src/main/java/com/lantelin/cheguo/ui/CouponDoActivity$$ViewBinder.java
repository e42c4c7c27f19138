/*
 * Looks up the four views of the coupon-selection screen by resource id in the source and stores
 * each, cast to its field type, in the target activity. A debounced click on the coupon_sub view
 * calls the activity's subClick. bind must run before these fields are read, and unbind clears the
 * same four fields afterwards.
 */
package com.lantelin.cheguo.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;

public class CouponDoActivity$$ViewBinder<T extends CouponDoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
    target.pullRefreshRv = finder.castView(view, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
    view = finder.findRequiredView(source, R.id.coupon_num, "field 'couponNum'");
    target.couponNum = finder.castView(view, R.id.coupon_num, "field 'couponNum'");
    // The one view found here serves both the couponSub field and the click listener, so the
    // description names both for the error findRequiredView reports when the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.coupon_sub, "field 'couponSub' and method 'subClick'");
    target.couponSub = finder.castView(view, R.id.coupon_sub, "field 'couponSub'");
    // DebouncingOnClickListener drops a second tap that arrives straight after the first, so
    // subClick is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.subClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.pullRefreshRv = null;
    target.couponNum = null;
    target.couponSub = null;
  }
}
