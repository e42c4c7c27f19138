/*
 * Binds the search header's single text view by id when the holder is created and nulls it on
 * unbind; a layout without item_tv stops binding with the quoted field name.
 */
package com.lantelin.cheguo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class SecondCarSearchAdapter$TopViewHolder$$ViewBinder<T extends com.lantelin.cheguo.adapter.SecondCarSearchAdapter.TopViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv, "field 'itemTv'");
    target.itemTv = finder.castView(view, R.id.item_tv, "field 'itemTv'");
  }

  @Override public void unbind(T target) {
    target.itemTv = null;
  }
}
