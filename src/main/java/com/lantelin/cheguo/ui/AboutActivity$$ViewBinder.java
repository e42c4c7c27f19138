/*
 * Wires the about screen's views and clicks. bind looks up each required view by id, casts the
 * toolbar, version text and update item into the target's fields, and attaches debounced click
 * listeners that call the target's appUpdate and sboutClick methods. unbind clears those three
 * fields again, but the listeners stay attached to the views.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;

public class AboutActivity$$ViewBinder<T extends com.lantelin.cheguo.ui.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.app_version, "field 'appVersion'");
    target.appVersion = finder.castView(view, R.id.app_version, "field 'appVersion'");
    view = finder.findRequiredView(source, R.id.app_update, "field 'appUpdate' and method 'appUpdate'");
    target.appUpdate = finder.castView(view, R.id.app_update, "field 'appUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appUpdate();
      }
    });
    // The about row is looked up only to attach its click listener. No field holds it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.app_about, "method 'sboutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sboutClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appVersion = null;
    target.appUpdate = null;
  }
}
