/*
 * Connects each field of UserApplyAdapter.ViewHolder to the view with the matching id inside a row
 * layout, and later clears those fields. bind goes through a fixed list of thirty ids, looking
 * each one up in source through the ButterKnife finder and casting it where the field is typed.
 * unbind sets the same thirty fields back to null in the same order. Both lists must stay in step
 * with the @Bind fields declared on ViewHolder, or a field is left unset or is never released.
 */
package com.lantelin.cheguo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

/**
 * The bound on T lets one binder serve ViewHolder or any subclass, since it only touches fields
 * that ViewHolder declares.
 */
public class UserApplyAdapter$ViewHolder$$ViewBinder<T extends UserApplyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to ButterKnife.bind. Each required lookup fails with the quoted
   * field name in its message when the id is absent, so fields bound before the missing id are set
   * and the ones after it are not.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local is reused for every lookup. Each pair finds the view, then casts it to the
    // declared field type, so a view whose class differs from the field's type fails here rather
    // than later in the adapter.
    view = finder.findRequiredView(source, R.id.bill_num, "field 'billNum'");
    target.billNum = finder.castView(view, R.id.bill_num, "field 'billNum'");
    view = finder.findRequiredView(source, R.id.bill_time, "field 'billTime'");
    target.billTime = finder.castView(view, R.id.bill_time, "field 'billTime'");
    view = finder.findRequiredView(source, R.id.bill_car_image, "field 'billCarImage'");
    target.billCarImage = finder.castView(view, R.id.bill_car_image, "field 'billCarImage'");
    view = finder.findRequiredView(source, R.id.bill_bank, "field 'billBank'");
    target.billBank = finder.castView(view, R.id.bill_bank, "field 'billBank'");
    view = finder.findRequiredView(source, R.id.bill_type, "field 'billType'");
    target.billType = finder.castView(view, R.id.bill_type, "field 'billType'");
    view = finder.findRequiredView(source, R.id.bill_car_info, "field 'billCarInfo'");
    target.billCarInfo = finder.castView(view, R.id.bill_car_info, "field 'billCarInfo'");
    view = finder.findRequiredView(source, R.id.money_total_title, "field 'moneyTotalTitle'");
    target.moneyTotalTitle = finder.castView(view, R.id.money_total_title, "field 'moneyTotalTitle'");
    view = finder.findRequiredView(source, R.id.dead_line_title, "field 'deadLineTitle'");
    target.deadLineTitle = finder.castView(view, R.id.dead_line_title, "field 'deadLineTitle'");
    view = finder.findRequiredView(source, R.id.month_pay_title, "field 'monthPayTitle'");
    target.monthPayTitle = finder.castView(view, R.id.month_pay_title, "field 'monthPayTitle'");
    view = finder.findRequiredView(source, R.id.money_total, "field 'moneyTotal'");
    target.moneyTotal = finder.castView(view, R.id.money_total, "field 'moneyTotal'");
    view = finder.findRequiredView(source, R.id.dead_line, "field 'deadLine'");
    target.deadLine = finder.castView(view, R.id.dead_line, "field 'deadLine'");
    view = finder.findRequiredView(source, R.id.month_pay, "field 'monthPay'");
    target.monthPay = finder.castView(view, R.id.month_pay, "field 'monthPay'");
    view = finder.findRequiredView(source, R.id.bill_bank_type, "field 'billBankType'");
    target.billBankType = finder.castView(view, R.id.bill_bank_type, "field 'billBankType'");
    view = finder.findRequiredView(source, R.id.mine_apply_status01, "field 'mineApplyStatus01'");
    target.mineApplyStatus01 = finder.castView(view, R.id.mine_apply_status01, "field 'mineApplyStatus01'");
    // The three connector lines are declared as plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.mine_apply_status01_line, "field 'mineApplyStatus01Line'");
    target.mineApplyStatus01Line = view;
    view = finder.findRequiredView(source, R.id.mine_apply_status02, "field 'mineApplyStatus02'");
    target.mineApplyStatus02 = finder.castView(view, R.id.mine_apply_status02, "field 'mineApplyStatus02'");
    view = finder.findRequiredView(source, R.id.mine_apply_status02_line, "field 'mineApplyStatus02Line'");
    target.mineApplyStatus02Line = view;
    view = finder.findRequiredView(source, R.id.mine_apply_status03, "field 'mineApplyStatus03'");
    target.mineApplyStatus03 = finder.castView(view, R.id.mine_apply_status03, "field 'mineApplyStatus03'");
    view = finder.findRequiredView(source, R.id.mine_apply_status03_line, "field 'mineApplyStatus03Line'");
    target.mineApplyStatus03Line = view;
    view = finder.findRequiredView(source, R.id.mine_apply_status04, "field 'mineApplyStatus04'");
    target.mineApplyStatus04 = finder.castView(view, R.id.mine_apply_status04, "field 'mineApplyStatus04'");
    // Both status rows are cast to LinearLayout. The adapter loops over their children to reset
    // every step and label before applying a status.
    view = finder.findRequiredView(source, R.id.mine_apply_status_root, "field 'mineApplyStatusRoot'");
    target.mineApplyStatusRoot = finder.castView(view, R.id.mine_apply_status_root, "field 'mineApplyStatusRoot'");
    view = finder.findRequiredView(source, R.id.mine_apply_status_tv_root, "field 'mineApplyStatusTvRoot'");
    target.mineApplyStatusTvRoot = finder.castView(view, R.id.mine_apply_status_tv_root, "field 'mineApplyStatusTvRoot'");
    view = finder.findRequiredView(source, R.id.mine_apply_status_tv01, "field 'mineApplyStatusTv01'");
    target.mineApplyStatusTv01 = finder.castView(view, R.id.mine_apply_status_tv01, "field 'mineApplyStatusTv01'");
    view = finder.findRequiredView(source, R.id.mine_apply_status_tv02, "field 'mineApplyStatusTv02'");
    target.mineApplyStatusTv02 = finder.castView(view, R.id.mine_apply_status_tv02, "field 'mineApplyStatusTv02'");
    view = finder.findRequiredView(source, R.id.mine_apply_status_tv03, "field 'mineApplyStatusTv03'");
    target.mineApplyStatusTv03 = finder.castView(view, R.id.mine_apply_status_tv03, "field 'mineApplyStatusTv03'");
    view = finder.findRequiredView(source, R.id.mine_apply_status_tv04, "field 'mineApplyStatusTv04'");
    target.mineApplyStatusTv04 = finder.castView(view, R.id.mine_apply_status_tv04, "field 'mineApplyStatusTv04'");
    view = finder.findRequiredView(source, R.id.bill_car_info_protocol, "field 'billCarInfoProtocol'");
    target.billCarInfoProtocol = finder.castView(view, R.id.bill_car_info_protocol, "field 'billCarInfoProtocol'");
    view = finder.findRequiredView(source, R.id.bill_car_info_status, "field 'billCarInfoStatus'");
    target.billCarInfoStatus = finder.castView(view, R.id.bill_car_info_status, "field 'billCarInfoStatus'");
    // These two containers are the blocks the adapter shows or hides depending on its type
    // setting, so both must exist even when hidden.
    view = finder.findRequiredView(source, R.id.car_apply_money_info, "field 'carApplyMoneyInfo'");
    target.carApplyMoneyInfo = finder.castView(view, R.id.car_apply_money_info, "field 'carApplyMoneyInfo'");
    view = finder.findRequiredView(source, R.id.car_apply_status_info, "field 'carApplyStatusInfo'");
    target.carApplyStatusInfo = finder.castView(view, R.id.car_apply_status_info, "field 'carApplyStatusInfo'");
  }

  /**
   * Drops every reference taken in bind and leaves the views themselves unchanged. Afterwards
   * every field is null, so this holder must be bound again before the adapter uses it.
   */
  @Override public void unbind(T target) {
    target.billNum = null;
    target.billTime = null;
    target.billCarImage = null;
    target.billBank = null;
    target.billType = null;
    target.billCarInfo = null;
    target.moneyTotalTitle = null;
    target.deadLineTitle = null;
    target.monthPayTitle = null;
    target.moneyTotal = null;
    target.deadLine = null;
    target.monthPay = null;
    target.billBankType = null;
    target.mineApplyStatus01 = null;
    target.mineApplyStatus01Line = null;
    target.mineApplyStatus02 = null;
    target.mineApplyStatus02Line = null;
    target.mineApplyStatus03 = null;
    target.mineApplyStatus03Line = null;
    target.mineApplyStatus04 = null;
    target.mineApplyStatusRoot = null;
    target.mineApplyStatusTvRoot = null;
    target.mineApplyStatusTv01 = null;
    target.mineApplyStatusTv02 = null;
    target.mineApplyStatusTv03 = null;
    target.mineApplyStatusTv04 = null;
    target.billCarInfoProtocol = null;
    target.billCarInfoStatus = null;
    target.carApplyMoneyInfo = null;
    target.carApplyStatusInfo = null;
  }
}
