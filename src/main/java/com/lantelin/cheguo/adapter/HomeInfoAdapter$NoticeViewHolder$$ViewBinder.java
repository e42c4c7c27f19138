/*
 * Resolves the notice text view and its close control from the source by id and sets them on the
 * holder, naming the field in the error if a view is missing. unbind sets both back to null.
 */
package com.lantelin.cheguo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class HomeInfoAdapter$NoticeViewHolder$$ViewBinder<T extends HomeInfoAdapter.NoticeViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_tv, "field 'noticeTv'");
    target.noticeTv = finder.castView(view, R.id.notice_tv, "field 'noticeTv'");
    view = finder.findRequiredView(source, R.id.close_tv, "field 'closeTv'");
    target.closeTv = finder.castView(view, R.id.close_tv, "field 'closeTv'");
  }

  @Override public void unbind(T target) {
    target.noticeTv = null;
    target.closeTv = null;
  }
}
