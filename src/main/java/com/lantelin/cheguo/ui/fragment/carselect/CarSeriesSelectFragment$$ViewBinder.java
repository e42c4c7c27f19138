/*
 * Binds the series fragment's toolbar and refreshable list to required views found by id in the
 * source, casting each to its field type. Binding fails if either id is absent. unbind nulls both
 * fields so the fragment drops its view references.
 */
package com.lantelin.cheguo.ui.fragment.carselect;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;

public class CarSeriesSelectFragment$$ViewBinder<T extends CarSeriesSelectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
    target.pullRefreshRv = finder.castView(view, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.pullRefreshRv = null;
  }
}
