/*
 * Connects the clear-all row's holder: bind finds the required clear_tv view in the row, casts it
 * and stores it in clearTv, and unbind sets that field back to null.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class SearchSecondCarActivity$SearchAdapter$BottomViewHolder$$ViewBinder<T extends com.lantelin.cheguo.ui.SearchSecondCarActivity.SearchAdapter.BottomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clear_tv, "field 'clearTv'");
    target.clearTv = finder.castView(view, R.id.clear_tv, "field 'clearTv'");
  }

  @Override
  public void unbind(T target) {
    target.clearTv = null;
  }
}
