/*
 * Binds CarLoanFragment's fields and click handlers to views in the layout it inflates. bind looks
 * up each id in source through the Finder, casts the view to the field's type and stores it on the
 * target. For five ids it also attaches a click listener that calls a method on the target.
 * CarLoanFragment calls bind in onCreateView right after inflating and unbind in onDestroyView, so
 * the fields are usable only between those two calls.
 */
package com.lantelin.cheguo.ui.fragment.carloan;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.view.CustomerContentItem;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.ClearableEditText;

public class CarLoanFragment$$ViewBinder<T extends com.lantelin.cheguo.ui.fragment.carloan.CarLoanFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes bind fail
   * rather than leave a null field. The quoted descriptions only name the field or method in that
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.car_image, "field 'carImage'");
    target.carImage = finder.castView(view, R.id.car_image, "field 'carImage'");
    view = finder.findRequiredView(source, R.id.car_name, "field 'carName'");
    target.carName = finder.castView(view, R.id.car_name, "field 'carName'");
    view = finder.findRequiredView(source, R.id.car_type, "field 'carType'");
    target.carType = finder.castView(view, R.id.car_type, "field 'carType'");
    view = finder.findRequiredView(source, R.id.car_price, "field 'carPrice'");
    target.carPrice = finder.castView(view, R.id.car_price, "field 'carPrice'");
    view = finder.findRequiredView(source, R.id.car_name_customer, "field 'carNameCustomer' and method 'carNameClick'");
    target.carNameCustomer = finder.castView(view, R.id.car_name_customer, "field 'carNameCustomer'");
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable runs, so a
    // fast double tap calls carNameClick once. The listener captures target, which is why that
    // parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.carNameClick();
      }
    });
    view = finder.findRequiredView(source, R.id.car_month_customer, "field 'carMonthCustomer'");
    target.carMonthCustomer = finder.castView(view, R.id.car_month_customer, "field 'carMonthCustomer'");
    view = finder.findRequiredView(source, R.id.loan_guide, "field 'loanGuide'");
    target.loanGuide = finder.castView(view, R.id.loan_guide, "field 'loanGuide'");
    view = finder.findRequiredView(source, R.id.car_money_customer_et, "field 'carMoneyCustomerEt'");
    target.carMoneyCustomerEt = finder.castView(view, R.id.car_money_customer_et, "field 'carMoneyCustomerEt'");
    view = finder.findRequiredView(source, R.id.car_notice_customer, "field 'carNoticeCustomer' and method 'noticeClick'");
    target.carNoticeCustomer = finder.castView(view, R.id.car_notice_customer, "field 'carNoticeCustomer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.noticeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.error_vs, "field 'errorVs'");
    target.errorVs = finder.castView(view, R.id.error_vs, "field 'errorVs'");
    view = finder.findRequiredView(source, R.id.empty_vs, "field 'emptyVs'");
    target.emptyVs = finder.castView(view, R.id.empty_vs, "field 'emptyVs'");
    view = finder.findRequiredView(source, R.id.car_loan_rl, "field 'carLoanRl'");
    target.carLoanRl = finder.castView(view, R.id.car_loan_rl, "field 'carLoanRl'");
    view = finder.findRequiredView(source, R.id.car_time_customer, "field 'carTimeCustomer' and method 'timeSelect'");
    target.carTimeCustomer = finder.castView(view, R.id.car_time_customer, "field 'carTimeCustomer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.timeSelect();
      }
    });
    // The loan button and the car info area get only click handlers and no field, which is why
    // neither appears in unbind.
    view = finder.findRequiredView(source, R.id.loan_btn, "method 'loadBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loadBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.car_loan_info, "method 'carSelectClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.carSelectClick();
      }
    });
  }

  /**
   * Nulls the same fourteen fields that bind set, so the fragment keeps no view reference after
   * onDestroyView; the click listeners are left on the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.carImage = null;
    target.carName = null;
    target.carType = null;
    target.carPrice = null;
    target.carNameCustomer = null;
    target.carMonthCustomer = null;
    target.loanGuide = null;
    target.carMoneyCustomerEt = null;
    target.carNoticeCustomer = null;
    target.errorVs = null;
    target.emptyVs = null;
    target.carLoanRl = null;
    target.carTimeCustomer = null;
  }
}
