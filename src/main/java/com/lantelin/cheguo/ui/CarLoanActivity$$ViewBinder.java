/*
 * Looks up the four views CarLoanActivity needs by resource id and stores each, cast to its field
 * type, in the activity's package-visible fields. unbind nulls the same four fields so the
 * activity no longer holds them. bind must run before any code touches those fields.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class CarLoanActivity$$ViewBinder<T extends com.lantelin.cheguo.ui.CarLoanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: findRequiredView fails, naming the quoted field, when the id is missing
   * from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.car_type_fl, "field 'carTypeFl'");
    target.carTypeFl = finder.castView(view, R.id.car_type_fl, "field 'carTypeFl'");
    view = finder.findRequiredView(source, R.id.right_select_fl, "field 'rightSelectFl'");
    target.rightSelectFl = finder.castView(view, R.id.right_select_fl, "field 'rightSelectFl'");
    view = finder.findRequiredView(source, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
    target.pullRefreshRv = finder.castView(view, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
  }

  @Override public void unbind(T target) {
    target.drawerLayout = null;
    target.carTypeFl = null;
    target.rightSelectFl = null;
    target.pullRefreshRv = null;
  }
}
