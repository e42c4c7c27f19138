/*
 * Finds the toolbar and the pull-refresh list in the inflated layout and assigns them to
 * MineAdviserFragment's fields. unbind clears both, so the fragment no longer holds its views
 * after onDestroyView.
 */
package com.lantelin.cheguo.ui.fragment.mineinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class MineAdviserFragment$$ViewBinder<T extends com.lantelin.cheguo.ui.fragment.mineinfo.MineAdviserFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when the layout lacks the id.
   */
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
