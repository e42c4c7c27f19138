/*
 * Connects SecondCarCompanyActivity to its layout. bind finds the toolbar, the refresh list and
 * the go-top image by id, casts and stores each one, and gives the go-top view a debounced
 * listener that calls topClick. unbind nulls the three fields but leaves that listener on the
 * view.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;

public class SecondCarCompanyActivity$$ViewBinder<T extends com.lantelin.cheguo.ui.SecondCarCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
    target.pullRefreshRv = finder.castView(view, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
    // One lookup serves both the goTop field and the click binding, so its description names both.
    view = finder.findRequiredView(source, R.id.go_top, "field 'goTop' and method 'topClick'");
    target.goTop = finder.castView(view, R.id.go_top, "field 'goTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.pullRefreshRv = null;
    target.goTop = null;
  }
}
