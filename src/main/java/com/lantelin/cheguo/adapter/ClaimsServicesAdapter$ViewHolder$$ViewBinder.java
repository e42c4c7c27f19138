package com.lantelin.cheguo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

/**
 * Binds all four ViewHolder fields, including claimsTypeTv, which onBindViewHolder2 never sets.
 * findRequiredView throws if any id is missing from the inflated row.
 */
public class ClaimsServicesAdapter$ViewHolder$$ViewBinder<T extends ClaimsServicesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.claims_type_tv, "field 'claimsTypeTv'");
    target.claimsTypeTv = finder.castView(view, R.id.claims_type_tv, "field 'claimsTypeTv'");
    view = finder.findRequiredView(source, R.id.claims_money_tv, "field 'claimsMoneyTv'");
    target.claimsMoneyTv = finder.castView(view, R.id.claims_money_tv, "field 'claimsMoneyTv'");
    view = finder.findRequiredView(source, R.id.claims_time_tv, "field 'claimsTimeTv'");
    target.claimsTimeTv = finder.castView(view, R.id.claims_time_tv, "field 'claimsTimeTv'");
    view = finder.findRequiredView(source, R.id.claims_status_tv, "field 'claimsStatusTv'");
    target.claimsStatusTv = finder.castView(view, R.id.claims_status_tv, "field 'claimsStatusTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row views.
    target.claimsTypeTv = null;
    target.claimsMoneyTv = null;
    target.claimsTimeTv = null;
    target.claimsStatusTv = null;
  }
}
