/*
 * Connects a search-history row's holder: bind finds the required item_tv and item_icon_tv views
 * in the row, casts them to the holder's field types and stores them, and unbind sets both fields
 * back to null. Each lookup fails with its quoted description when the id is missing.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class SearchSecondCarActivity$SearchAdapter$ViewHolder$$ViewBinder<T extends com.lantelin.cheguo.ui.SearchSecondCarActivity.SearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv, "field 'itemTv'");
    target.itemTv = finder.castView(view, R.id.item_tv, "field 'itemTv'");
    view = finder.findRequiredView(source, R.id.item_icon_tv, "field 'itemIconTv'");
    target.itemIconTv = finder.castView(view, R.id.item_icon_tv, "field 'itemIconTv'");
  }

  @Override
  public void unbind(T target) {
    target.itemTv = null;
    target.itemIconTv = null;
  }
}
