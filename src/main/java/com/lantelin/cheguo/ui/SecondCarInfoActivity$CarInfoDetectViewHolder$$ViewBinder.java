/*
 * Binds the detect holder's row container and its 'more' TextView from the inflated stub, and
 * clears both on unbind.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class SecondCarInfoActivity$CarInfoDetectViewHolder$$ViewBinder<T extends com.lantelin.cheguo.ui.SecondCarInfoActivity.CarInfoDetectViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // detectRoot is cast to LinearLayout because the activity later adds one inflated row per
    // report entry to it.
    view = finder.findRequiredView(source, R.id.detect_root, "field 'detectRoot'");
    target.detectRoot = finder.castView(view, R.id.detect_root, "field 'detectRoot'");
    view = finder.findRequiredView(source, R.id.detect_more, "field 'detectMore'");
    target.detectMore = finder.castView(view, R.id.detect_more, "field 'detectMore'");
  }

  @Override public void unbind(T target) {
    target.detectRoot = null;
    target.detectMore = null;
  }
}
