/*
 * Finds the coupon title, value, text, share, coupon and close views, plus two layout roots, in
 * RegSuccessNoticeFragment's layout and assigns them to its fields. The share, coupon and close
 * views also get debouncing click listeners that call setShareTv, setCouponTv and setCloseTv.
 * unbind nulls every field but leaves the listeners on the views.
 */
package com.lantelin.cheguo.ui.fragment.notice;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class RegSuccessNoticeFragment$$ViewBinder<T extends com.lantelin.cheguo.ui.fragment.notice.RegSuccessNoticeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with a message naming the field or method when the id is
    // missing, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.coupon_title_tv, "field 'couponTitleTv'");
    target.couponTitleTv = finder.castView(view, R.id.coupon_title_tv, "field 'couponTitleTv'");
    view = finder.findRequiredView(source, R.id.coupon_value_tv, "field 'couponValueTv'");
    target.couponValueTv = finder.castView(view, R.id.coupon_value_tv, "field 'couponValueTv'");
    view = finder.findRequiredView(source, R.id.coupon_text_tv, "field 'couponTextTv'");
    target.couponTextTv = finder.castView(view, R.id.coupon_text_tv, "field 'couponTextTv'");
    // The one view that is looked up serves as both the shareTv field and the click target, so the
    // field and the listener refer to the same view.
    view = finder.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'setShareTv'");
    target.shareTv = finder.castView(view, R.id.share_tv, "field 'shareTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setShareTv();
        }
      });
    view = finder.findRequiredView(source, R.id.coupon_tv, "field 'couponTv' and method 'setCouponTv'");
    target.couponTv = finder.castView(view, R.id.coupon_tv, "field 'couponTv'");
    // A tap here runs setCouponTv, which ends by closing the dialog.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setCouponTv();
        }
      });
    view = finder.findRequiredView(source, R.id.notice_root, "field 'noticeRoot'");
    target.noticeRoot = finder.castView(view, R.id.notice_root, "field 'noticeRoot'");
    view = finder.findRequiredView(source, R.id.coupon_value_root, "field 'couponValueRoot'");
    target.couponValueRoot = finder.castView(view, R.id.coupon_value_root, "field 'couponValueRoot'");
    view = finder.findRequiredView(source, R.id.close_tv, "field 'closeTv' and method 'setCloseTv'");
    target.closeTv = finder.castView(view, R.id.close_tv, "field 'closeTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setCloseTv();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.couponTitleTv = null;
    target.couponValueTv = null;
    target.couponTextTv = null;
    target.shareTv = null;
    target.couponTv = null;
    target.noticeRoot = null;
    target.couponValueRoot = null;
    target.closeTv = null;
  }
}
