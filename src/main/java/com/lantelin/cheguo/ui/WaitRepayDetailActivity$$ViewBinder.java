/*
 * Connects the WaitRepayDetailActivity layout to its fields and handlers. bind looks up each view
 * by id in source through the Finder, casts it into the matching field of target, and attaches
 * listeners that pass clicks or check changes on to the activity's methods. unbind sets the
 * fifteen fields assigned in bind back to null. The activity calls bind from onCreate, before it
 * reads any of these fields.
 */
package com.lantelin.cheguo.ui;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;

/**
 * T is bounded to WaitRepayDetailActivity, so every field and handler method named here must exist
 * on that activity with a type the cast can accept.
 */
public class WaitRepayDetailActivity$$ViewBinder<T extends com.lantelin.cheguo.ui.WaitRepayDetailActivity> implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for each lookup. Each listener is attached to the view found just before
    // it, before the local is reassigned.
    View view;
    // findRequiredView fails with the description string when the id is missing from source. That
    // string names the field, and also the method when a listener is bound.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView casts the found view to the declared type of the target field. A mismatch between
    // the layout and the field type surfaces here.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.bank_icon, "field 'bankIcon'");
    target.bankIcon = finder.castView(view, R.id.bank_icon, "field 'bankIcon'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.bank_num, "field 'bankNum'");
    target.bankNum = finder.castView(view, R.id.bank_num, "field 'bankNum'");
    view = finder.findRequiredView(source, R.id.pay_money_et, "field 'payMoneyEt'");
    target.payMoneyEt = finder.castView(view, R.id.pay_money_et, "field 'payMoneyEt'");
    view = finder.findRequiredView(source, R.id.repay_submit, "field 'repaySubmit' and method 'submitClick'");
    target.repaySubmit = finder.castView(view, R.id.repay_submit, "field 'repaySubmit'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession before calling
    // doClick, which forwards to submitClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.submitClick();
        }
      });
    view = finder.findRequiredView(source, R.id.user_agree_cb, "field 'userAgreeCb' and method 'checkListener'");
    target.userAgreeCb = finder.castView(view, R.id.user_agree_cb, "field 'userAgreeCb'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0, 
          boolean p1
        ) {
          target.checkListener();
        }
      });
    view = finder.findRequiredView(source, R.id.user_agree_tv, "field 'userAgreeTv' and method 'agreeClick'");
    target.userAgreeTv = finder.castView(view, R.id.user_agree_tv, "field 'userAgreeTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.agreeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.vouchers_money_et, "field 'vouchersMoneyEt' and method 'selectVouchers'");
    target.vouchersMoneyEt = finder.castView(view, R.id.vouchers_money_et, "field 'vouchersMoneyEt'");
    // The vouchers view is a clickable text field that opens coupon selection rather than taking
    // typed input.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.selectVouchers();
        }
      });
    view = finder.findRequiredView(source, R.id.repay_real_total, "field 'repayRealTotal'");
    target.repayRealTotal = finder.castView(view, R.id.repay_real_total, "field 'repayRealTotal'");
    view = finder.findRequiredView(source, R.id.error_vs, "field 'errorVs'");
    target.errorVs = finder.castView(view, R.id.error_vs, "field 'errorVs'");
    view = finder.findRequiredView(source, R.id.empty_vs, "field 'emptyVs'");
    target.emptyVs = finder.castView(view, R.id.empty_vs, "field 'emptyVs'");
    view = finder.findRequiredView(source, R.id.bankinfo_root, "field 'bankinfoRoot'");
    target.bankinfoRoot = finder.castView(view, R.id.bankinfo_root, "field 'bankinfoRoot'");
    view = finder.findRequiredView(source, R.id.notice_tv, "field 'noticeTv'");
    target.noticeTv = finder.castView(view, R.id.notice_tv, "field 'noticeTv'");
    view = finder.findRequiredView(source, R.id.notice_root, "field 'noticeRoot'");
    target.noticeRoot = finder.castView(view, R.id.notice_root, "field 'noticeRoot'");
    // notice_close_tv and end_notice_tv have no field. They are looked up only to attach click
    // handlers, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.notice_close_tv, "method 'closeNotice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.closeNotice();
        }
      });
    view = finder.findRequiredView(source, R.id.end_notice_tv, "method 'endNoticeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.endNoticeClick();
        }
      });
  }

  /**
   * Clears only the field references. The listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.bankIcon = null;
    target.bankName = null;
    target.bankNum = null;
    target.payMoneyEt = null;
    target.repaySubmit = null;
    target.userAgreeCb = null;
    target.userAgreeTv = null;
    target.vouchersMoneyEt = null;
    target.repayRealTotal = null;
    target.errorVs = null;
    target.emptyVs = null;
    target.bankinfoRoot = null;
    target.noticeTv = null;
    target.noticeRoot = null;
  }
}
