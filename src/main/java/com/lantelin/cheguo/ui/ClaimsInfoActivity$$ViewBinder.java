/*
 * Looks up each widget of the claim detail screen by its resource ID in the given source and
 * stores it in the matching field of a ClaimsInfoActivity, then clears those fields again on
 * unbind. bind must run after the layout has been set, because every lookup is required and fails
 * if the ID is not present. unbind resets the same twenty-four fields that bind fills, so the
 * activity holds no view references once it has run.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class ClaimsInfoActivity$$ViewBinder<T extends ClaimsInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with an error naming the field (the quoted
   * text) if the ID is missing from source. castView then converts the found View to the field's
   * declared type and fails with the same text if the widget is of another class. The reused local
   * view only carries the result from one step to the next.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.money_sum, "field 'moneySum'");
    target.moneySum = finder.castView(view, R.id.money_sum, "field 'moneySum'");
    view = finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
    target.orderNum = finder.castView(view, R.id.order_num, "field 'orderNum'");
    view = finder.findRequiredView(source, R.id.progress_iv1, "field 'progressIv1'");
    target.progressIv1 = finder.castView(view, R.id.progress_iv1, "field 'progressIv1'");
    view = finder.findRequiredView(source, R.id.state_tv1, "field 'stateTv1'");
    target.stateTv1 = finder.castView(view, R.id.state_tv1, "field 'stateTv1'");
    view = finder.findRequiredView(source, R.id.time_tv1, "field 'timeTv1'");
    target.timeTv1 = finder.castView(view, R.id.time_tv1, "field 'timeTv1'");
    view = finder.findRequiredView(source, R.id.status_tv1, "field 'statusTv1'");
    target.statusTv1 = finder.castView(view, R.id.status_tv1, "field 'statusTv1'");
    view = finder.findRequiredView(source, R.id.progress_iv2, "field 'progressIv2'");
    target.progressIv2 = finder.castView(view, R.id.progress_iv2, "field 'progressIv2'");
    view = finder.findRequiredView(source, R.id.state_tv2, "field 'stateTv2'");
    target.stateTv2 = finder.castView(view, R.id.state_tv2, "field 'stateTv2'");
    view = finder.findRequiredView(source, R.id.time_tv2, "field 'timeTv2'");
    target.timeTv2 = finder.castView(view, R.id.time_tv2, "field 'timeTv2'");
    view = finder.findRequiredView(source, R.id.status_tv2, "field 'statusTv2'");
    target.statusTv2 = finder.castView(view, R.id.status_tv2, "field 'statusTv2'");
    view = finder.findRequiredView(source, R.id.progress_iv3, "field 'progressIv3'");
    target.progressIv3 = finder.castView(view, R.id.progress_iv3, "field 'progressIv3'");
    view = finder.findRequiredView(source, R.id.state_tv3, "field 'stateTv3'");
    target.stateTv3 = finder.castView(view, R.id.state_tv3, "field 'stateTv3'");
    view = finder.findRequiredView(source, R.id.time_tv3, "field 'timeTv3'");
    target.timeTv3 = finder.castView(view, R.id.time_tv3, "field 'timeTv3'");
    view = finder.findRequiredView(source, R.id.status_tv3, "field 'statusTv3'");
    target.statusTv3 = finder.castView(view, R.id.status_tv3, "field 'statusTv3'");
    view = finder.findRequiredView(source, R.id.ems_name_tv, "field 'emsNameTv'");
    target.emsNameTv = finder.castView(view, R.id.ems_name_tv, "field 'emsNameTv'");
    view = finder.findRequiredView(source, R.id.ems_num_tv, "field 'emsNumTv'");
    target.emsNumTv = finder.castView(view, R.id.ems_num_tv, "field 'emsNumTv'");
    view = finder.findRequiredView(source, R.id.progress_iv4, "field 'progressIv4'");
    target.progressIv4 = finder.castView(view, R.id.progress_iv4, "field 'progressIv4'");
    view = finder.findRequiredView(source, R.id.state_tv4, "field 'stateTv4'");
    target.stateTv4 = finder.castView(view, R.id.state_tv4, "field 'stateTv4'");
    view = finder.findRequiredView(source, R.id.time_tv4, "field 'timeTv4'");
    target.timeTv4 = finder.castView(view, R.id.time_tv4, "field 'timeTv4'");
    view = finder.findRequiredView(source, R.id.status_tv4, "field 'statusTv4'");
    target.statusTv4 = finder.castView(view, R.id.status_tv4, "field 'statusTv4'");
    // The three container layouts are bound in the order 03, 01, 02. The order has no effect,
    // because each lookup is independent of the others.
    view = finder.findRequiredView(source, R.id.status_03, "field 'status03'");
    target.status03 = finder.castView(view, R.id.status_03, "field 'status03'");
    view = finder.findRequiredView(source, R.id.status_01, "field 'status01'");
    target.status01 = finder.castView(view, R.id.status_01, "field 'status01'");
    view = finder.findRequiredView(source, R.id.status_02, "field 'status02'");
    target.status02 = finder.castView(view, R.id.status_02, "field 'status02'");
  }

  /**
   * Sets each field bound above back to null, one line per binding. A binding added in bind
   * without a matching line here would keep that view reference alive after unbind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.moneySum = null;
    target.orderNum = null;
    target.progressIv1 = null;
    target.stateTv1 = null;
    target.timeTv1 = null;
    target.statusTv1 = null;
    target.progressIv2 = null;
    target.stateTv2 = null;
    target.timeTv2 = null;
    target.statusTv2 = null;
    target.progressIv3 = null;
    target.stateTv3 = null;
    target.timeTv3 = null;
    target.statusTv3 = null;
    target.emsNameTv = null;
    target.emsNumTv = null;
    target.progressIv4 = null;
    target.stateTv4 = null;
    target.timeTv4 = null;
    target.statusTv4 = null;
    target.status03 = null;
    target.status01 = null;
    target.status02 = null;
  }
}
