/*
 * Wires the four view fields of a gallery row holder. bind finds each view by resource id in the
 * source and casts it to the field's type. unbind sets the same four fields to null.
 */
package com.lantelin.cheguo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class GalleryAdapter$ViewHolder$$ViewBinder<T extends GalleryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails, naming the quoted field, if the id is missing from gallery_item.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_name, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.item_name, "field 'itemName'");
    view = finder.findRequiredView(source, R.id.new_icon, "field 'newIcon'");
    target.newIcon = finder.castView(view, R.id.new_icon, "field 'newIcon'");
    view = finder.findRequiredView(source, R.id.item_icon, "field 'itemIcon'");
    target.itemIcon = finder.castView(view, R.id.item_icon, "field 'itemIcon'");
    view = finder.findRequiredView(source, R.id.item_clicknum, "field 'itemClicknum'");
    target.itemClicknum = finder.castView(view, R.id.item_clicknum, "field 'itemClicknum'");
  }

  @Override public void unbind(T target) {
    target.itemName = null;
    target.newIcon = null;
    target.itemIcon = null;
    target.itemClicknum = null;
  }
}
