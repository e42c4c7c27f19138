/*
 * Looks up the activity's toolbar and its two view stubs by id in the source and stores them on
 * the target activity, and unbind clears the same three fields.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class SecondCarInfoActivity$$ViewBinder<T extends com.lantelin.cheguo.ui.SecondCarInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the activity layout must hold all three ids when this runs, or
   * binding throws instead of leaving a field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.second_car_info_fragment, "field 'secondCarInfoFragment'");
    target.secondCarInfoFragment = finder.castView(view, R.id.second_car_info_fragment, "field 'secondCarInfoFragment'");
    view = finder.findRequiredView(source, R.id.error_vs, "field 'errorVs'");
    target.errorVs = finder.castView(view, R.id.error_vs, "field 'errorVs'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.secondCarInfoFragment = null;
    target.errorVs = null;
  }
}
