/*
 * Attaches the nine views of a car row to the row holder: image, name, registration time, mileage,
 * current and original price, two badge images and the sale-status layout. unbind nulls each of
 * them. The holder's constructor runs bind once, so a recycled row keeps these references until
 * unbind.
 */
package com.lantelin.cheguo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class SecondCarListAdapter$ViewHolder$$ViewBinder<T extends com.lantelin.cheguo.adapter.SecondCarListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is looked up in source and cast to its declared type; a missing id or a wrong
    // view class ends binding with the quoted field name, so the layout must hold every id used
    // here.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.car_name, "field 'carName'");
    target.carName = finder.castView(view, R.id.car_name, "field 'carName'");
    view = finder.findRequiredView(source, R.id.car_time, "field 'carTime'");
    target.carTime = finder.castView(view, R.id.car_time, "field 'carTime'");
    view = finder.findRequiredView(source, R.id.car_mileage, "field 'carMileage'");
    target.carMileage = finder.castView(view, R.id.car_mileage, "field 'carMileage'");
    view = finder.findRequiredView(source, R.id.car_price_now, "field 'carPriceNow'");
    target.carPriceNow = finder.castView(view, R.id.car_price_now, "field 'carPriceNow'");
    view = finder.findRequiredView(source, R.id.car_price_old, "field 'carPriceOld'");
    target.carPriceOld = finder.castView(view, R.id.car_price_old, "field 'carPriceOld'");
    view = finder.findRequiredView(source, R.id.image_top, "field 'imageTop'");
    target.imageTop = finder.castView(view, R.id.image_top, "field 'imageTop'");
    view = finder.findRequiredView(source, R.id.image_top2, "field 'imageTop2'");
    target.imageTop2 = finder.castView(view, R.id.image_top2, "field 'imageTop2'");
    view = finder.findRequiredView(source, R.id.status_icon, "field 'statusIcon'");
    target.statusIcon = finder.castView(view, R.id.status_icon, "field 'statusIcon'");
  }

  @Override public void unbind(T target) {
    // Clearing every field lets the views be released while the holder object lives on.
    target.image = null;
    target.carName = null;
    target.carTime = null;
    target.carMileage = null;
    target.carPriceNow = null;
    target.carPriceOld = null;
    target.imageTop = null;
    target.imageTop2 = null;
    target.statusIcon = null;
  }
}
