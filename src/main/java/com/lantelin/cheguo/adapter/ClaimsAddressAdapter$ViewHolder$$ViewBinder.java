package com.lantelin.cheguo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

/**
 * Copies all six address row views into the holder. findRequiredView throws if any of these ids is
 * missing from the source view, so the item layout must keep them all.
 */
public class ClaimsAddressAdapter$ViewHolder$$ViewBinder<T extends ClaimsAddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_name, "field 'addressName'");
    target.addressName = finder.castView(view, R.id.address_name, "field 'addressName'");
    view = finder.findRequiredView(source, R.id.address_phone, "field 'addressPhone'");
    target.addressPhone = finder.castView(view, R.id.address_phone, "field 'addressPhone'");
    view = finder.findRequiredView(source, R.id.address_icon, "field 'addressIcon'");
    target.addressIcon = finder.castView(view, R.id.address_icon, "field 'addressIcon'");
    view = finder.findRequiredView(source, R.id.address_info, "field 'addressInfo'");
    target.addressInfo = finder.castView(view, R.id.address_info, "field 'addressInfo'");
    view = finder.findRequiredView(source, R.id.address_root, "field 'addressRoot'");
    target.addressRoot = finder.castView(view, R.id.address_root, "field 'addressRoot'");
    view = finder.findRequiredView(source, R.id.is_default, "field 'isDefault'");
    target.isDefault = finder.castView(view, R.id.is_default, "field 'isDefault'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field releases the holder's references to the row views after unbind.
    target.addressName = null;
    target.addressPhone = null;
    target.addressIcon = null;
    target.addressInfo = null;
    target.addressRoot = null;
    target.isDefault = null;
  }
}
