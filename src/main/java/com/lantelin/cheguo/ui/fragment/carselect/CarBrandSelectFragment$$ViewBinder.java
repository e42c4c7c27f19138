/*
 * Binds the brand-selection fragment's four view fields to views looked up by id in the given
 * source, and clears them again on unbind. Each lookup goes through findRequiredView, so binding
 * fails if the layout lacks any of these ids. castView then converts each found view to the
 * declared type of its field. The quoted field names only label the error message.
 */
package com.lantelin.cheguo.ui.fragment.carselect;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.view.SideBarView;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;

public class CarBrandSelectFragment$$ViewBinder<T extends CarBrandSelectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
    target.pullRefreshRv = finder.castView(view, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.rightLetter, "field 'rightLetter'");
    target.rightLetter = finder.castView(view, R.id.rightLetter, "field 'rightLetter'");
  }

  /**
   * Nulls all four fields so the fragment keeps no references to its views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.pullRefreshRv = null;
    target.dialog = null;
    target.rightLetter = null;
  }
}
