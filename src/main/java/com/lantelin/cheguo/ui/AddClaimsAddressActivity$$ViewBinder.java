/*
 * Binds the address screen's views. bind looks up the required toolbar and pull-to-refresh list by
 * id and casts them into the target's fields, failing through the finder if either view is
 * missing. unbind sets both fields back to null. No click listeners are attached here.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class AddClaimsAddressActivity$$ViewBinder<T extends com.lantelin.cheguo.ui.AddClaimsAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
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
