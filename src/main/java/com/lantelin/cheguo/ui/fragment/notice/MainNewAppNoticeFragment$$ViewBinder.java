/*
 * Finds btn_tv in MainNewAppNoticeFragment's layout so that a tap calls btnClick, with
 * ButterKnife's debouncing listener dropping rapid repeat taps. unbind has nothing to clear
 * because no fields are bound.
 */
package com.lantelin.cheguo.ui.fragment.notice;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class MainNewAppNoticeFragment$$ViewBinder<T extends com.lantelin.cheguo.ui.fragment.notice.MainNewAppNoticeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_tv, "method 'btnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
  }
}
