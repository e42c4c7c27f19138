/*
 * Binds a brand row's letter label, brand name text and brand logo image from its layout, and
 * nulls all three on unbind so released rows drop their views.
 */
package com.lantelin.cheguo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class SecondCarSearchAdapter$ViewHolder$$ViewBinder<T extends com.lantelin.cheguo.adapter.SecondCarSearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of another class stops binding with the quoted field name.
    view = finder.findRequiredView(source, R.id.car_code, "field 'carCode'");
    target.carCode = finder.castView(view, R.id.car_code, "field 'carCode'");
    view = finder.findRequiredView(source, R.id.car_info_tv, "field 'carInfoTv'");
    target.carInfoTv = finder.castView(view, R.id.car_info_tv, "field 'carInfoTv'");
    view = finder.findRequiredView(source, R.id.carbrandimg, "field 'carbrandimg'");
    target.carbrandimg = finder.castView(view, R.id.carbrandimg, "field 'carbrandimg'");
  }

  @Override public void unbind(T target) {
    target.carCode = null;
    target.carInfoTv = null;
    target.carbrandimg = null;
  }
}
