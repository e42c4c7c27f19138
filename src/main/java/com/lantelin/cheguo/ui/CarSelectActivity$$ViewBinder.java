/*
 * Finds the drawer layout and the series frame of CarSelectActivity by id and casts each into its
 * field, while unbind sets both back to null; each lookup is required and fails when its id is
 * missing.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class CarSelectActivity$$ViewBinder<T extends com.lantelin.cheguo.ui.CarSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.car_series_select_fl, "field 'carSeriesSelectFl'");
    target.carSeriesSelectFl = finder.castView(view, R.id.car_series_select_fl, "field 'carSeriesSelectFl'");
  }

  @Override public void unbind(T target) {
    target.drawerLayout = null;
    target.carSeriesSelectFl = null;
  }
}
