/*
 * Finds the toolbar, the city list, the letter popup text view and the side letter bar of
 * CitySelectActivity by id and casts each into its field; unbind clears the same four fields.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class CitySelectActivity$$ViewBinder<T extends com.lantelin.cheguo.ui.CitySelectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail, naming the field in its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
    target.pullRefreshRv = finder.castView(view, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.rightLetter, "field 'rightLetter'");
    target.rightLetter = finder.castView(view, R.id.rightLetter, "field 'rightLetter'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.pullRefreshRv = null;
    target.dialog = null;
    target.rightLetter = null;
  }
}
