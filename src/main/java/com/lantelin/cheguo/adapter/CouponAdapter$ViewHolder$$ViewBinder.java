/*
 * Wires the seven view fields of a coupon row holder to the views in its layout. bind looks up
 * each view by resource id in the source and casts it to the field's type. unbind sets the same
 * seven fields back to null so the holder no longer references the row's views.
 */
package com.lantelin.cheguo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class CouponAdapter$ViewHolder$$ViewBinder<T extends CouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the quoted field, when the id is absent from the layout, so
   * every id here must exist in coupon_item. castView then converts the found view to the declared
   * field type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_price, "field 'couponPrice'");
    target.couponPrice = finder.castView(view, R.id.coupon_price, "field 'couponPrice'");
    view = finder.findRequiredView(source, R.id.coupon_info1, "field 'couponInfo1'");
    target.couponInfo1 = finder.castView(view, R.id.coupon_info1, "field 'couponInfo1'");
    view = finder.findRequiredView(source, R.id.coupon_info2, "field 'couponInfo2'");
    target.couponInfo2 = finder.castView(view, R.id.coupon_info2, "field 'couponInfo2'");
    view = finder.findRequiredView(source, R.id.coupon_info3, "field 'couponInfo3'");
    target.couponInfo3 = finder.castView(view, R.id.coupon_info3, "field 'couponInfo3'");
    view = finder.findRequiredView(source, R.id.coupon_select_icon, "field 'couponSelectIcon'");
    target.couponSelectIcon = finder.castView(view, R.id.coupon_select_icon, "field 'couponSelectIcon'");
    view = finder.findRequiredView(source, R.id.coupon_status_icon, "field 'couponStatusIcon'");
    target.couponStatusIcon = finder.castView(view, R.id.coupon_status_icon, "field 'couponStatusIcon'");
    view = finder.findRequiredView(source, R.id.coupon_icon, "field 'couponIcon'");
    target.couponIcon = finder.castView(view, R.id.coupon_icon, "field 'couponIcon'");
  }

  /**
   * Clears exactly the fields that bind filled, in the same order.
   */
  @Override public void unbind(T target) {
    target.couponPrice = null;
    target.couponInfo1 = null;
    target.couponInfo2 = null;
    target.couponInfo3 = null;
    target.couponSelectIcon = null;
    target.couponStatusIcon = null;
    target.couponIcon = null;
  }
}
