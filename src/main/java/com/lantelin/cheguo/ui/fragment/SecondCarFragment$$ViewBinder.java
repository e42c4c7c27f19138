/*
 * Connects SecondCarFragment's annotated fields and click handlers to the views of an inflated
 * layout. bind looks up each view in source by its id, casts it into the matching field of the
 * target and, for clickable views, attaches a listener that forwards to the target's handler.
 * unbind then clears every field that bind set. bind must run before the target touches any of
 * these fields, and after unbind they are null again.
 */
package com.lantelin.cheguo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;

public class SecondCarFragment$$ViewBinder<T extends com.lantelin.cheguo.ui.fragment.SecondCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the layout lacks the
    // id, so every view listed here must exist in the inflated layout; castView then puts it into
    // the field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.sequence, "field 'sequence' and method 'sequenceClick'");
    target.sequence = finder.castView(view, R.id.sequence, "field 'sequence'");
    // The debouncing listener filters clicks that arrive in quick succession, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sequenceClick(p0);
      }
    });
    // The brand, price and mileage tabs share sequenceClick with the sequence tab; the handler
    // tells them apart by the id of the clicked view, which p0 carries.
    view = finder.findRequiredView(source, R.id.brand, "field 'brand' and method 'sequenceClick'");
    target.brand = finder.castView(view, R.id.brand, "field 'brand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sequenceClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price, "field 'price' and method 'sequenceClick'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sequenceClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mileage, "field 'mileage' and method 'sequenceClick'");
    target.mileage = finder.castView(view, R.id.mileage, "field 'mileage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sequenceClick(p0);
      }
    });
    // The go-to-top handler takes no view, so p0 is not passed on.
    view = finder.findRequiredView(source, R.id.go_top, "field 'goTop' and method 'topClick'");
    target.goTop = finder.castView(view, R.id.go_top, "field 'goTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topClick();
      }
    });
    view = finder.findRequiredView(source, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
    target.pullRefreshRv = finder.castView(view, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
    // Clicks on the term container itself close the open panel through selectorRoot.
    view = finder.findRequiredView(source, R.id.second_car_term_root, "field 'secondCarTermRoot' and method 'selectorRoot'");
    target.secondCarTermRoot = finder.castView(view, R.id.second_car_term_root, "field 'secondCarTermRoot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectorRoot();
      }
    });
    view = finder.findRequiredView(source, R.id.term_rv, "field 'termRv'");
    target.termRv = finder.castView(view, R.id.term_rv, "field 'termRv'");
    view = finder.findRequiredView(source, R.id.term_clear, "field 'termClear' and method 'termClearClick'");
    target.termClear = finder.castView(view, R.id.term_clear, "field 'termClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termClearClick();
      }
    });
    view = finder.findRequiredView(source, R.id.term_root, "field 'termRoot'");
    target.termRoot = finder.castView(view, R.id.term_root, "field 'termRoot'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the references to the old view tree, so the target does not
    // keep destroyed views alive.
    target.toolbar = null;
    target.sequence = null;
    target.brand = null;
    target.price = null;
    target.mileage = null;
    target.goTop = null;
    target.pullRefreshRv = null;
    target.secondCarTermRoot = null;
    target.termRv = null;
    target.termClear = null;
    target.termRoot = null;
  }
}
