/*
 * Fills the seven price TextView fields of an assess view holder from an inflated layout, and
 * clears them again on unbind. The holder's constructor calls ButterKnife.bind, which reaches this
 * binder, so every field is set before the activity writes evaluation prices into it.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class SecondCarInfoActivity$CarInfoAssessViewHolder$$ViewBinder<T extends com.lantelin.cheguo.ui.SecondCarInfoActivity.CarInfoAssessViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated assess stub layout. All seven ids are required, so a layout missing any
   * of them makes the lookup throw rather than leave that field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.assess_price_trader, "field 'assessPriceTrader'");
    target.assessPriceTrader = finder.castView(view, R.id.assess_price_trader, "field 'assessPriceTrader'");
    view = finder.findRequiredView(source, R.id.assess_price_oneself, "field 'assessPriceOneself'");
    target.assessPriceOneself = finder.castView(view, R.id.assess_price_oneself, "field 'assessPriceOneself'");
    view = finder.findRequiredView(source, R.id.assess_price_retail, "field 'assessPriceRetail'");
    target.assessPriceRetail = finder.castView(view, R.id.assess_price_retail, "field 'assessPriceRetail'");
    view = finder.findRequiredView(source, R.id.assess_price_trader_min, "field 'assessPriceTraderMin'");
    target.assessPriceTraderMin = finder.castView(view, R.id.assess_price_trader_min, "field 'assessPriceTraderMin'");
    view = finder.findRequiredView(source, R.id.assess_price_trader_max, "field 'assessPriceTraderMax'");
    target.assessPriceTraderMax = finder.castView(view, R.id.assess_price_trader_max, "field 'assessPriceTraderMax'");
    view = finder.findRequiredView(source, R.id.assess_price_oneself_max, "field 'assessPriceOneselfMax'");
    target.assessPriceOneselfMax = finder.castView(view, R.id.assess_price_oneself_max, "field 'assessPriceOneselfMax'");
    view = finder.findRequiredView(source, R.id.assess_price_retail_max, "field 'assessPriceRetailMax'");
    target.assessPriceRetailMax = finder.castView(view, R.id.assess_price_retail_max, "field 'assessPriceRetailMax'");
  }

  /**
   * Nulls every field set in bind so the holder no longer points at the assess layout's views, and
   * any later use of the holder meets null fields.
   */
  @Override public void unbind(T target) {
    target.assessPriceTrader = null;
    target.assessPriceOneself = null;
    target.assessPriceRetail = null;
    target.assessPriceTraderMin = null;
    target.assessPriceTraderMax = null;
    target.assessPriceOneselfMax = null;
    target.assessPriceRetailMax = null;
  }
}
