/*
 * Resolves the twenty-two views of the main car detail layout and stores them on a
 * CarInfoViewHolder. These are the car image, the price and brand texts, five nested view stubs,
 * the two submit groups, the countdown text, the scroll view and the two source sections. The
 * activity builds that holder right after inflating the detail stub, then inflates each section
 * through the stub fields bound here, so bind must finish before any section can be shown. unbind
 * sets the same fields back to null.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class SecondCarInfoActivity$CarInfoViewHolder$$ViewBinder<T extends com.lantelin.cheguo.ui.SecondCarInfoActivity.CarInfoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    // These five stubs are the ones the activity inflates for the scatter, detect, auth-report,
    // image and assess sections. Each field holds the stub itself, not the section it turns into.
    view = finder.findRequiredView(source, R.id.second_car_info_scatter_vs, "field 'secondCarInfoScatterVs'");
    target.secondCarInfoScatterVs = finder.castView(view, R.id.second_car_info_scatter_vs, "field 'secondCarInfoScatterVs'");
    view = finder.findRequiredView(source, R.id.second_car_info_detect_vs, "field 'secondCarInfoDetectVs'");
    target.secondCarInfoDetectVs = finder.castView(view, R.id.second_car_info_detect_vs, "field 'secondCarInfoDetectVs'");
    view = finder.findRequiredView(source, R.id.second_car_info_authreport_vs, "field 'secondCarInfoAuthreportVs'");
    target.secondCarInfoAuthreportVs = finder.castView(view, R.id.second_car_info_authreport_vs, "field 'secondCarInfoAuthreportVs'");
    view = finder.findRequiredView(source, R.id.second_car_info_image_vs, "field 'secondCarInfoImageVs'");
    target.secondCarInfoImageVs = finder.castView(view, R.id.second_car_info_image_vs, "field 'secondCarInfoImageVs'");
    view = finder.findRequiredView(source, R.id.second_car_info_assess_vs, "field 'secondCarInfoAssessVs'");
    target.secondCarInfoAssessVs = finder.castView(view, R.id.second_car_info_assess_vs, "field 'secondCarInfoAssessVs'");
    // carBrand and carPriceAll, like carBrandSource and carPriceAllSource below, receive the same
    // car name and price-plus-tax text from the activity.
    view = finder.findRequiredView(source, R.id.car_brand, "field 'carBrand'");
    target.carBrand = finder.castView(view, R.id.car_brand, "field 'carBrand'");
    view = finder.findRequiredView(source, R.id.car_price_all, "field 'carPriceAll'");
    target.carPriceAll = finder.castView(view, R.id.car_price_all, "field 'carPriceAll'");
    // carCompanyInfo is cast to the app's CustomerContentItem, so the view with this id must be
    // that type or castView throws.
    view = finder.findRequiredView(source, R.id.car_company_info, "field 'carCompanyInfo'");
    target.carCompanyInfo = finder.castView(view, R.id.car_company_info, "field 'carCompanyInfo'");
    view = finder.findRequiredView(source, R.id.go_top, "field 'goTop'");
    target.goTop = finder.castView(view, R.id.go_top, "field 'goTop'");
    // submit00/type00 and submit01/type01 are two alternative button groups: the activity shows
    // type00 for authsource 1 and type01 for authsource 2.
    view = finder.findRequiredView(source, R.id.submit00, "field 'submit00'");
    target.submit00 = finder.castView(view, R.id.submit00, "field 'submit00'");
    view = finder.findRequiredView(source, R.id.type00, "field 'type00'");
    target.type00 = finder.castView(view, R.id.type00, "field 'type00'");
    // limitedTime is the text the activity's countdown timer rewrites on every tick and again when
    // it finishes.
    view = finder.findRequiredView(source, R.id.limited_time, "field 'limitedTime'");
    target.limitedTime = finder.castView(view, R.id.limited_time, "field 'limitedTime'");
    view = finder.findRequiredView(source, R.id.submit01, "field 'submit01'");
    target.submit01 = finder.castView(view, R.id.submit01, "field 'submit01'");
    view = finder.findRequiredView(source, R.id.type01, "field 'type01'");
    target.type01 = finder.castView(view, R.id.type01, "field 'type01'");
    // carInfoScroll feeds the scroll listener that shows goTop once the offset passes 600 pixels.
    view = finder.findRequiredView(source, R.id.car_info_scroll, "field 'carInfoScroll'");
    target.carInfoScroll = finder.castView(view, R.id.car_info_scroll, "field 'carInfoScroll'");
    view = finder.findRequiredView(source, R.id.car_info_source01, "field 'carInfoSource01'");
    target.carInfoSource01 = finder.castView(view, R.id.car_info_source01, "field 'carInfoSource01'");
    view = finder.findRequiredView(source, R.id.car_brand_source, "field 'carBrandSource'");
    target.carBrandSource = finder.castView(view, R.id.car_brand_source, "field 'carBrandSource'");
    view = finder.findRequiredView(source, R.id.price_tv_source, "field 'priceTvSource'");
    target.priceTvSource = finder.castView(view, R.id.price_tv_source, "field 'priceTvSource'");
    view = finder.findRequiredView(source, R.id.car_price_all_source, "field 'carPriceAllSource'");
    target.carPriceAllSource = finder.castView(view, R.id.car_price_all_source, "field 'carPriceAllSource'");
    view = finder.findRequiredView(source, R.id.car_info_source02, "field 'carInfoSource02'");
    target.carInfoSource02 = finder.castView(view, R.id.car_info_source02, "field 'carInfoSource02'");
  }

  /**
   * Clears all twenty-two fields in the same order as bind, so the holder keeps no reference to
   * the detail layout's views.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.priceTv = null;
    target.secondCarInfoScatterVs = null;
    target.secondCarInfoDetectVs = null;
    target.secondCarInfoAuthreportVs = null;
    target.secondCarInfoImageVs = null;
    target.secondCarInfoAssessVs = null;
    target.carBrand = null;
    target.carPriceAll = null;
    target.carCompanyInfo = null;
    target.goTop = null;
    target.submit00 = null;
    target.type00 = null;
    target.limitedTime = null;
    target.submit01 = null;
    target.type01 = null;
    target.carInfoScroll = null;
    target.carInfoSource01 = null;
    target.carBrandSource = null;
    target.priceTvSource = null;
    target.carPriceAllSource = null;
    target.carInfoSource02 = null;
  }
}
