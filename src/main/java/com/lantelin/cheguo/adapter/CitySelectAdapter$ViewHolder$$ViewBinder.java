package com.lantelin.cheguo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

/**
 * Binds the two TextViews of a city row. findRequiredView throws if either id is absent from the
 * source view.
 */
public class CitySelectAdapter$ViewHolder$$ViewBinder<T extends CitySelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.location_city_code, "field 'locationCityCode'");
    target.locationCityCode = finder.castView(view, R.id.location_city_code, "field 'locationCityCode'");
    view = finder.findRequiredView(source, R.id.location_city_tv, "field 'locationCityTv'");
    target.locationCityTv = finder.castView(view, R.id.location_city_tv, "field 'locationCityTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row views.
    target.locationCityCode = null;
    target.locationCityTv = null;
  }
}
