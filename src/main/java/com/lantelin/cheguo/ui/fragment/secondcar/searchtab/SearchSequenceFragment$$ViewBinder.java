package com.lantelin.cheguo.ui.fragment.secondcar.searchtab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;

/**
 * Binds the four sort options (default_ll, brand, price, mileage) and the other_tv toggle into the
 * fragment's fields. It also attaches click listeners: clicks on the four options go to
 * defultClick, and clicks on other_tv go to otherClick. unbind only sets the five fields back to
 * null.
 */
public class SearchSequenceFragment$$ViewBinder<T extends SearchSequenceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if default_ll is missing from the layout; the same holds for
    // each later lookup.
    view = finder.findRequiredView(source, R.id.default_ll, "field 'defaultLl' and method 'defultClick'");
    target.defaultLl = finder.castView(view, R.id.default_ll, "field 'defaultLl'");
    // DebouncingOnClickListener ignores a second click that comes before the previous one has been
    // handled, so a fast double tap does not flip the sort direction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.defultClick(p0);
      }
    });
    // brand, price and mileage share defultClick with default_ll; defultClick tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.brand, "field 'brand' and method 'defultClick'");
    target.brand = finder.castView(view, R.id.brand, "field 'brand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.defultClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price, "field 'price' and method 'defultClick'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.defultClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mileage, "field 'mileage' and method 'defultClick'");
    target.mileage = finder.castView(view, R.id.mileage, "field 'mileage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.defultClick(p0);
      }
    });
    // other_tv is the only view routed to otherClick, which toggles it on its own without
    // affecting the four sort options.
    view = finder.findRequiredView(source, R.id.other_tv, "field 'otherTv' and method 'otherClick'");
    target.otherTv = finder.castView(view, R.id.other_tv, "field 'otherTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the listeners set in bind stay attached to their views.
    target.defaultLl = null;
    target.brand = null;
    target.price = null;
    target.mileage = null;
    target.otherTv = null;
  }
}
