/*
 * Binds the toolbar and the refresh list of a ClaimsServicesActivity by resource ID, failing with
 * the quoted field name if either is missing or of the wrong type, and nulls both fields again in
 * unbind.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class ClaimsServicesActivity$$ViewBinder<T extends ClaimsServicesActivity> implements ButterKnife.ViewBinder<T> {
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
