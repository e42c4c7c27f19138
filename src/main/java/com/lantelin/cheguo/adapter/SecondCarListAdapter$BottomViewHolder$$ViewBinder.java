/*
 * Looks up the footer holder's clear text view by id when binding, and sets it back to null on
 * unbind.
 */
package com.lantelin.cheguo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class SecondCarListAdapter$BottomViewHolder$$ViewBinder<T extends com.lantelin.cheguo.adapter.SecondCarListAdapter.BottomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted field name when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.clear_tv, "field 'clearTv'");
    target.clearTv = finder.castView(view, R.id.clear_tv, "field 'clearTv'");
  }

  @Override public void unbind(T target) {
    target.clearTv = null;
  }
}
