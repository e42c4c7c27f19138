/*
 * Binds the required toolbar view of a WaitRepaySuccessActivity for ButterKnife: bind finds it by
 * id and casts it into the field, and unbind clears that field again.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.common.widget.CenterTitleToolbar;

public class WaitRepaySuccessActivity$$ViewBinder<T extends WaitRepaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
