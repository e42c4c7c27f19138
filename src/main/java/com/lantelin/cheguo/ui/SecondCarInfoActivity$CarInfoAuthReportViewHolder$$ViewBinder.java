/*
 * Binds the single 'more' TextView of the auth-report holder from its inflated stub layout, and
 * clears it on unbind.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class SecondCarInfoActivity$CarInfoAuthReportViewHolder$$ViewBinder<T extends com.lantelin.cheguo.ui.SecondCarInfoActivity.CarInfoAuthReportViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout lacking authreport_more makes this lookup throw rather than leave the field null.
    view = finder.findRequiredView(source, R.id.authreport_more, "field 'authreportMore'");
    target.authreportMore = finder.castView(view, R.id.authreport_more, "field 'authreportMore'");
  }

  @Override public void unbind(T target) {
    target.authreportMore = null;
  }
}
