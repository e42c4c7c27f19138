/*
 * Connects the address screen's fields to its layout: bind looks up each of the seven views by
 * resource id, casts it into the matching field of the target, and attaches debounced click
 * handlers that call addCity and delClick. The description strings name the field, so a failed
 * required lookup reports which one is missing. bind has to run before any bound field is read,
 * and the activity calls it right after setContentView. unbind sets every field back to null so
 * the activity stops holding the views.
 */
package com.lantelin.cheguo.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.ClearableEditText;

public class AddOrEditAddressActivity$$ViewBinder<T extends AddOrEditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.add_name, "field 'addName'");
    target.addName = finder.castView(view, R.id.add_name, "field 'addName'");
    view = finder.findRequiredView(source, R.id.add_phone, "field 'addPhone'");
    target.addPhone = finder.castView(view, R.id.add_phone, "field 'addPhone'");
    // One lookup serves both the field and its click handler, so the listener goes on the same
    // view that was cast into addCity.
    view = finder.findRequiredView(source, R.id.add_city, "field 'addCity' and method 'addCity'");
    target.addCity = finder.castView(view, R.id.add_city, "field 'addCity'");
    // Debounced listeners drop a second click that lands while the first is still being handled,
    // so a fast double tap on the area field or the delete button runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCity();
      }
    });
    view = finder.findRequiredView(source, R.id.add_detail, "field 'addDetail'");
    target.addDetail = finder.castView(view, R.id.add_detail, "field 'addDetail'");
    view = finder.findRequiredView(source, R.id.del_claims_address_btn, "field 'delClaimsAddressBtn' and method 'delClick'");
    target.delClaimsAddressBtn = finder.castView(view, R.id.del_claims_address_btn, "field 'delClaimsAddressBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delClick();
      }
    });
    // The field receives the stub itself, not the picker; addCity inflates it later.
    view = finder.findRequiredView(source, R.id.city_view, "field 'cityView'");
    target.cityView = finder.castView(view, R.id.city_view, "field 'cityView'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is cleared here, so a field added to bind needs a matching line.
    target.toolbar = null;
    target.addName = null;
    target.addPhone = null;
    target.addCity = null;
    target.addDetail = null;
    target.delClaimsAddressBtn = null;
    target.cityView = null;
  }
}
