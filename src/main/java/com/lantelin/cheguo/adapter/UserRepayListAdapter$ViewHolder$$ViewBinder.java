/*
 * Connects the seven views of one repayment-list row to the matching fields of
 * UserRepayListAdapter.ViewHolder, and later disconnects them. ButterKnife.bind in the holder's
 * constructor leads to bind, which looks up each id in the row and stores the cast view in its
 * field. unbind sets the same seven fields back to null, so the holder no longer refers to the
 * row's views.
 */
package com.lantelin.cheguo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class UserRepayListAdapter$ViewHolder$$ViewBinder<T extends UserRepayListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. findRequiredView fails with the quoted
    // field description when an id is missing from the inflated layout, and castView fails when
    // the view is not of the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.credit_card_payments_month_tv, "field 'creditCardPaymentsMonthTv'");
    target.creditCardPaymentsMonthTv = finder.castView(view, R.id.credit_card_payments_month_tv, "field 'creditCardPaymentsMonthTv'");
    view = finder.findRequiredView(source, R.id.bank_icon, "field 'bankIcon'");
    target.bankIcon = finder.castView(view, R.id.bank_icon, "field 'bankIcon'");
    view = finder.findRequiredView(source, R.id.credit_card_payments_tv, "field 'creditCardPaymentsTv'");
    target.creditCardPaymentsTv = finder.castView(view, R.id.credit_card_payments_tv, "field 'creditCardPaymentsTv'");
    view = finder.findRequiredView(source, R.id.credit_card_payments_amount_tv, "field 'creditCardPaymentsAmountTv'");
    target.creditCardPaymentsAmountTv = finder.castView(view, R.id.credit_card_payments_amount_tv, "field 'creditCardPaymentsAmountTv'");
    view = finder.findRequiredView(source, R.id.credit_card_payments_time_tv, "field 'creditCardPaymentsTimeTv'");
    target.creditCardPaymentsTimeTv = finder.castView(view, R.id.credit_card_payments_time_tv, "field 'creditCardPaymentsTimeTv'");
    view = finder.findRequiredView(source, R.id.credit_card_payments_status_tv, "field 'creditCardPaymentsStatusTv'");
    target.creditCardPaymentsStatusTv = finder.castView(view, R.id.credit_card_payments_status_tv, "field 'creditCardPaymentsStatusTv'");
    view = finder.findRequiredView(source, R.id.credit_card_no_tv, "field 'creditCardNoTv'");
    target.creditCardNoTv = finder.castView(view, R.id.credit_card_no_tv, "field 'creditCardNoTv'");
  }

  @Override
  public void unbind(T target) {
    // This clears exactly the fields that bind filled, so any field added to bind needs a matching
    // null assignment here.
    target.creditCardPaymentsMonthTv = null;
    target.bankIcon = null;
    target.creditCardPaymentsTv = null;
    target.creditCardPaymentsAmountTv = null;
    target.creditCardPaymentsTimeTv = null;
    target.creditCardPaymentsStatusTv = null;
    target.creditCardNoTv = null;
  }
}
