/*
 * Binds seven TextViews of the car-condition holder from the inflated scatter stub: six show
 * detail values and one is a 'more' link. unbind clears them all.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class SecondCarInfoActivity$CarInfoScatterViewHolder$$ViewBinder<T extends com.lantelin.cheguo.ui.SecondCarInfoActivity.CarInfoScatterViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order and each one is required, so the first id missing from source stops
   * binding with an exception and leaves the later fields unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.oncardtime, "field 'oncardtime'");
    target.oncardtime = finder.castView(view, R.id.oncardtime, "field 'oncardtime'");
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.usetype, "field 'usetype'");
    target.usetype = finder.castView(view, R.id.usetype, "field 'usetype'");
    view = finder.findRequiredView(source, R.id.cartype, "field 'cartype'");
    target.cartype = finder.castView(view, R.id.cartype, "field 'cartype'");
    view = finder.findRequiredView(source, R.id.standard, "field 'standard'");
    target.standard = finder.castView(view, R.id.standard, "field 'standard'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.car_scatter_more, "field 'carScatterMore'");
    target.carScatterMore = finder.castView(view, R.id.car_scatter_more, "field 'carScatterMore'");
  }

  /**
   * Clears every field set in bind, so the holder stops pointing at the scatter layout's views.
   * Writing to it afterward would hit null fields.
   */
  @Override public void unbind(T target) {
    target.oncardtime = null;
    target.distance = null;
    target.usetype = null;
    target.cartype = null;
    target.standard = null;
    target.location = null;
    target.carScatterMore = null;
  }
}
