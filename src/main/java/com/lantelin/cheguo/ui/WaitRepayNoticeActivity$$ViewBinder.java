/*
 * Attaches six views of the repayment-notice screen to its activity: the toolbar, bank icon, bank
 * name, bank number, switch image and date. It also routes taps on two rows to handlers: the
 * switch row calls noticeSwitch and the waiting-list row calls repayList. Both click listeners are
 * ButterKnife debouncing listeners, which drop rapid repeated taps. unbind clears the six view
 * fields but leaves the listeners on their rows.
 */
package com.lantelin.cheguo.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;
import com.lantelin.common.widget.CenterTitleToolbar;

public class WaitRepayNoticeActivity$$ViewBinder<T extends WaitRepayNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.bank_icon, "field 'bankIcon'");
    target.bankIcon = finder.castView(view, R.id.bank_icon, "field 'bankIcon'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.bank_num, "field 'bankNum'");
    target.bankNum = finder.castView(view, R.id.bank_num, "field 'bankNum'");
    view = finder.findRequiredView(source, R.id.repay_notice_switch, "field 'repayNoticeSwitch'");
    target.repayNoticeSwitch = finder.castView(view, R.id.repay_notice_switch, "field 'repayNoticeSwitch'");
    view = finder.findRequiredView(source, R.id.repay_notice_date, "field 'repayNoticeDate'");
    target.repayNoticeDate = finder.castView(view, R.id.repay_notice_date, "field 'repayNoticeDate'");
    // The click target is the surrounding row repay_notice_switch_rl, not the repayNoticeSwitch
    // image. The quoted method name appears in the failure if the id is missing.
    view = finder.findRequiredView(source, R.id.repay_notice_switch_rl, "method 'noticeSwitch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // target is final so that the anonymous listener can still reach the activity after bind
          // returns.
          target.noticeSwitch();
        }
      });
    // This row opens the repayment list for the same card through repayList.
    view = finder.findRequiredView(source, R.id.repay_notice_wait_list, "method 'repayList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.repayList();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the six field references are cleared; the click listeners set in bind stay attached.
    target.toolbar = null;
    target.bankIcon = null;
    target.bankName = null;
    target.bankNum = null;
    target.repayNoticeSwitch = null;
    target.repayNoticeDate = null;
  }
}
