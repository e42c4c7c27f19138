package com.lantelin.cheguo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.view.CustomerMarqueeTextView;

public class HomeInfoAdapter$NoticeViewHolder$$ViewBinder<T extends HomeInfoAdapter.NoticeViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Finds the marquee text and the close button by id. A missing view throws, and a wrong view
   * type fails in castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.notice_tv, "field 'noticeTv'");
    target.noticeTv = (CustomerMarqueeTextView) finder.castView(view, R.id.notice_tv, "field 'noticeTv'");
    view = (View) finder.findRequiredView(source, R.id.close_tv, "field 'closeTv'");
    target.closeTv = (TextView) finder.castView(view, R.id.close_tv, "field 'closeTv'");
  }

  /**
   * Releases both view references when the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.noticeTv = null;
    target.closeTv = null;
  }
}
