/*
 * Connects a PhotoGalleryActivity layout's toolbar, pager and counter text to the activity's
 * fields; bind fails if any of the three ids is missing, and unbind clears them.
 */
package com.lantelin.cheguo.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.view.CustomerViewPagerFixed;
import com.lantelin.common.widget.CenterTitleToolbar;

// Generated code from Butter Knife. Do not modify!
public class PhotoGalleryActivity$$ViewBinder<T extends com.lantelin.cheguo.ui.PhotoGalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.count_textView, "field 'countTextView'");
    target.countTextView = finder.castView(view, R.id.count_textView, "field 'countTextView'");
  }

  /**
   * Setting the fields to null lets the activity drop its references to the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.viewPager = null;
    target.countTextView = null;
  }
}
