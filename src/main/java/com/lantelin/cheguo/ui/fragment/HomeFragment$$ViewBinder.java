/*
 * Looks up the three views that HomeFragment's fields need in a given source, casts them and
 * assigns them. It also wires clicks on the city label to cityClick. unbind nulls the same three
 * fields that bind sets.
 */
package com.lantelin.cheguo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails if the id is absent from the layout; the text names the field and method for that
    // error message.
    view = finder.findRequiredView(source, R.id.location_city, "field 'locationCity' and method 'cityClick'");
    target.locationCity = finder.castView(view, R.id.location_city, "field 'locationCity'");
    // ButterKnife's debouncing listener ignores a click that arrives right after another, so quick
    // repeated taps call cityClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityClick();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
    target.pullRefreshRv = finder.castView(view, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
  }

  @Override public void unbind(T target) {
    target.locationCity = null;
    target.toolbar = null;
    target.pullRefreshRv = null;
  }
}
