/*
 * Connects SearchSecondCarActivity to its layout. bind looks up the keyword field, the list and
 * the empty-state stub by id, casts each one to its field type and stores it. It also puts a
 * debounced click listener on the cancel view that calls cancelClick. unbind nulls the three
 * fields but leaves the listener on the cancel view.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;

public class SearchSecondCarActivity$$ViewBinder<T extends com.lantelin.cheguo.ui.SearchSecondCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and its error message uses the
    // quoted description.
    view = finder.findRequiredView(source, R.id.search_keyword, "field 'searchKeyword'");
    target.searchKeyword = finder.castView(view, R.id.search_keyword, "field 'searchKeyword'");
    view = finder.findRequiredView(source, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
    target.pullRefreshRv = finder.castView(view, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
    view = finder.findRequiredView(source, R.id.empty_vs, "field 'emptyVs'");
    target.emptyVs = finder.castView(view, R.id.empty_vs, "field 'emptyVs'");
    view = finder.findRequiredView(source, R.id.cancel_tv, "method 'cancelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.searchKeyword = null;
    target.pullRefreshRv = null;
    target.emptyVs = null;
  }
}
