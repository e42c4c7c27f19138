/*
 * Binds the image holder's thumbnail row and its 'more' label from the inflated stub layout, and
 * clears both on unbind.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class SecondCarInfoActivity$CarInfoImageViewHolder$$ViewBinder<T extends com.lantelin.cheguo.ui.SecondCarInfoActivity.CarInfoImageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // imagelist is cast to LinearLayout because the activity appends up to four thumbnail item
    // views to it.
    view = finder.findRequiredView(source, R.id.imagelist, "field 'imagelist'");
    target.imagelist = finder.castView(view, R.id.imagelist, "field 'imagelist'");
    view = finder.findRequiredView(source, R.id.image_more, "field 'imageMore'");
    target.imageMore = finder.castView(view, R.id.image_more, "field 'imageMore'");
  }

  @Override public void unbind(T target) {
    target.imagelist = null;
    target.imageMore = null;
  }
}
