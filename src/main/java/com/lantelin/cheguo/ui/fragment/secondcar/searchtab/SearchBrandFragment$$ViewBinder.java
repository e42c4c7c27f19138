/*
 * Binds the pull_refresh_rv view from the inflated layout into the fragment's pullRefreshRv field,
 * and sets that field back to null on unbind. ButterKnife calls it from bind and unbind, so the
 * field is only usable between those two calls.
 */
package com.lantelin.cheguo.ui.fragment.secondcar.searchtab;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;

public class SearchBrandFragment$$ViewBinder<T extends SearchBrandFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
    target.pullRefreshRv = finder.castView(view, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
  }

  @Override
  public void unbind(T target) {
    target.pullRefreshRv = null;
  }
}
