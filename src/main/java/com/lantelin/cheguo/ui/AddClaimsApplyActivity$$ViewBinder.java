/*
 * Wires the views of AddClaimsApplyActivity's layout into its fields and attaches click handlers,
 * acting as ButterKnife's ViewBinder for that activity. bind looks up each id in the source, casts
 * the view to the field's type and stores it on the target. Three of the views also get debounced
 * listeners that call addSub or addressClick. unbind clears the same seventeen fields that bind
 * sets, so the activity stops referencing the views.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;

public class AddClaimsApplyActivity$$ViewBinder<T extends AddClaimsApplyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails with the quoted description when an id is
   * absent from the source, so a layout missing any of these ids stops binding at that view. The
   * local view is reused for each lookup, and each listener captures the final target rather than
   * the view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.add_claims_money_et, "field 'addClaimsMoneyEt'");
    target.addClaimsMoneyEt = finder.castView(view, R.id.add_claims_money_et, "field 'addClaimsMoneyEt'");
    view = finder.findRequiredView(source, R.id.add_claims_address_et, "field 'addClaimsAddressEt'");
    target.addClaimsAddressEt = finder.castView(view, R.id.add_claims_address_et, "field 'addClaimsAddressEt'");
    view = finder.findRequiredView(source, R.id.add_claims_notice, "field 'addClaimsNotice'");
    target.addClaimsNotice = finder.castView(view, R.id.add_claims_notice, "field 'addClaimsNotice'");
    view = finder.findRequiredView(source, R.id.add_claims_btn, "field 'addClaimsBtn' and method 'addSub'");
    target.addClaimsBtn = finder.castView(view, R.id.add_claims_btn, "field 'addClaimsBtn'");
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been released, so a fast double tap on the submit button calls addSub once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addSub();
        }
      });
    // Both address rows, the select prompt here and the filled address row below, route to the
    // same addressClick handler, so tapping either one behaves the same.
    view = finder.findRequiredView(source, R.id.address_select_rl, "field 'addressSelectRl' and method 'addressClick'");
    target.addressSelectRl = finder.castView(view, R.id.address_select_rl, "field 'addressSelectRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addressClick();
        }
      });
    view = finder.findRequiredView(source, R.id.address_name, "field 'addressName'");
    target.addressName = finder.castView(view, R.id.address_name, "field 'addressName'");
    view = finder.findRequiredView(source, R.id.address_phone, "field 'addressPhone'");
    target.addressPhone = finder.castView(view, R.id.address_phone, "field 'addressPhone'");
    view = finder.findRequiredView(source, R.id.address_icon, "field 'addressIcon'");
    target.addressIcon = finder.castView(view, R.id.address_icon, "field 'addressIcon'");
    view = finder.findRequiredView(source, R.id.address_info, "field 'addressInfo'");
    target.addressInfo = finder.castView(view, R.id.address_info, "field 'addressInfo'");
    view = finder.findRequiredView(source, R.id.address_info_rl, "field 'addressInfoRl' and method 'addressClick'");
    target.addressInfoRl = finder.castView(view, R.id.address_info_rl, "field 'addressInfoRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addressClick();
        }
      });
    view = finder.findRequiredView(source, R.id.add_claims_name_tv, "field 'addClaimsNameTv'");
    target.addClaimsNameTv = finder.castView(view, R.id.add_claims_name_tv, "field 'addClaimsNameTv'");
    view = finder.findRequiredView(source, R.id.add_claims_info_tv, "field 'addClaimsInfoTv'");
    target.addClaimsInfoTv = finder.castView(view, R.id.add_claims_info_tv, "field 'addClaimsInfoTv'");
    view = finder.findRequiredView(source, R.id.toast_bg, "field 'toastBg'");
    // toastBg is declared as a plain View, so no cast is needed and the found view is stored
    // directly.
    target.toastBg = view;
    view = finder.findRequiredView(source, R.id.claims_add_root, "field 'claimsAddRoot'");
    target.claimsAddRoot = finder.castView(view, R.id.claims_add_root, "field 'claimsAddRoot'");
    // The two ViewStubs are bound as stubs, not as inflated layouts; the activity inflates them
    // later, only when an error or empty state is shown.
    view = finder.findRequiredView(source, R.id.error_vs, "field 'errorVs'");
    target.errorVs = finder.castView(view, R.id.error_vs, "field 'errorVs'");
    view = finder.findRequiredView(source, R.id.empty_vs, "field 'emptyVs'");
    target.emptyVs = finder.castView(view, R.id.empty_vs, "field 'emptyVs'");
  }

  /**
   * Nulls every field that bind set. The click listeners are not removed from the views; only the
   * activity's references to the views are dropped.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.addClaimsMoneyEt = null;
    target.addClaimsAddressEt = null;
    target.addClaimsNotice = null;
    target.addClaimsBtn = null;
    target.addressSelectRl = null;
    target.addressName = null;
    target.addressPhone = null;
    target.addressIcon = null;
    target.addressInfo = null;
    target.addressInfoRl = null;
    target.addClaimsNameTv = null;
    target.addClaimsInfoTv = null;
    target.toastBg = null;
    target.claimsAddRoot = null;
    target.errorVs = null;
    target.emptyVs = null;
  }
}
