/*
 * Connects the four views of a waiting-repayment row to the fields of
 * WaitRepayListAdapter.ViewHolder. ButterKnife.bind in the holder's constructor leads to bind,
 * which finds each id in the row, casts it to the field's type and fails with the quoted field
 * name if a view is missing. unbind sets the four fields back to null.
 */
package com.lantelin.cheguo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class WaitRepayListAdapter$ViewHolder$$ViewBinder<T extends WaitRepayListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.waitrepay_bank_icon, "field 'waitrepayBankIcon'");
    target.waitrepayBankIcon = finder.castView(view, R.id.waitrepay_bank_icon, "field 'waitrepayBankIcon'");
    view = finder.findRequiredView(source, R.id.waitrepay_bank_name, "field 'waitrepayBankName'");
    target.waitrepayBankName = finder.castView(view, R.id.waitrepay_bank_name, "field 'waitrepayBankName'");
    view = finder.findRequiredView(source, R.id.waitrepay_bank_num, "field 'waitrepayBankNum'");
    target.waitrepayBankNum = finder.castView(view, R.id.waitrepay_bank_num, "field 'waitrepayBankNum'");
    view = finder.findRequiredView(source, R.id.waitrepay_bank_user, "field 'waitrepayBankUser'");
    target.waitrepayBankUser = finder.castView(view, R.id.waitrepay_bank_user, "field 'waitrepayBankUser'");
  }

  @Override
  public void unbind(T target) {
    // These assignments must mirror the fields set in bind.
    target.waitrepayBankIcon = null;
    target.waitrepayBankName = null;
    target.waitrepayBankNum = null;
    target.waitrepayBankUser = null;
  }
}
