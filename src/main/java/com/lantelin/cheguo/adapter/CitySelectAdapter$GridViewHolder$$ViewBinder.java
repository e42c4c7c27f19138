package com.lantelin.cheguo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.view.CustomerGridView;

/**
 * Fills GridViewHolder.topCityGv from the row view and clears it on unbind. findRequiredView
 * throws if top_city_gv is absent.
 */
public class CitySelectAdapter$GridViewHolder$$ViewBinder<T extends CitySelectAdapter.GridViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_city_gv, "field 'topCityGv'");
    target.topCityGv = finder.castView(view, R.id.top_city_gv, "field 'topCityGv'");
  }

  @Override
  public void unbind(T target) {
    target.topCityGv = null;
  }
}
