/*
 * Fills the header holder's icon, company-name and count text views from its layout by id, and
 * nulls all three on unbind so the holder drops the views.
 */
package com.lantelin.cheguo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class SecondCarListAdapter$TopViewHolder$$ViewBinder<T extends com.lantelin.cheguo.adapter.SecondCarListAdapter.TopViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id stops binding with the quoted field name, and castView
    // checks that the view fits the field's type.
    view = finder.findRequiredView(source, R.id.content_icon, "field 'contentIcon'");
    target.contentIcon = finder.castView(view, R.id.content_icon, "field 'contentIcon'");
    view = finder.findRequiredView(source, R.id.content_text, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.content_text, "field 'contentText'");
    view = finder.findRequiredView(source, R.id.content_right, "field 'contentRight'");
    target.contentRight = finder.castView(view, R.id.content_right, "field 'contentRight'");
  }

  @Override public void unbind(T target) {
    target.contentIcon = null;
    target.contentText = null;
    target.contentRight = null;
  }
}
