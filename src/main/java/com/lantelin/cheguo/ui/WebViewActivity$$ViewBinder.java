/*
 * Binds the five required views of a WebViewActivity for ButterKnife: bind finds each one by id
 * and casts it into the matching field, failing when a view is missing from the layout, and unbind
 * sets every field back to null so the activity no longer holds them.
 */
package com.lantelin.cheguo.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.view.VerticalSwipeRefreshLayout;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.webview_info, "field 'webviewInfo'");
    target.webviewInfo = finder.castView(view, R.id.webview_info, "field 'webviewInfo'");
    view = finder.findRequiredView(source, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
    target.pullRefreshRv = finder.castView(view, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
    // The two stubs are bound as stubs; WebViewActivity inflates them later and keeps the inflated
    // views in separate fields.
    view = finder.findRequiredView(source, R.id.loading_vs, "field 'loadingVs'");
    target.loadingVs = finder.castView(view, R.id.loading_vs, "field 'loadingVs'");
    view = finder.findRequiredView(source, R.id.error_vs, "field 'errorVs'");
    target.errorVs = finder.castView(view, R.id.error_vs, "field 'errorVs'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.webviewInfo = null;
    target.pullRefreshRv = null;
    target.loadingVs = null;
    target.errorVs = null;
  }
}
