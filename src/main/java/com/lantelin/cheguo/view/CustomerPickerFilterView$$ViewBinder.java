/*
 * Wires the btnSubmit and btnCancel views found in the target's tree to btnSubmitClick and
 * btnCancelClick, casting each clicked view to TextView. findRequiredView fails if either id is
 * missing from the layout.
 */
package com.lantelin.cheguo.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;

public class CustomerPickerFilterView$$ViewBinder<T extends CustomerPickerFilterView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'btnSubmitClick'");
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap calls the target only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnSubmitClick(finder.<TextView>castParam(p0, "doClick", 0, "btnSubmitClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.btnCancel, "method 'btnCancelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnCancelClick(finder.<TextView>castParam(p0, "doClick", 0, "btnCancelClick", 0));
      }
    });
  }

  /**
   * bind keeps no references on the target, so there is nothing to release.
   */
  @Override public void unbind(T target) {
  }
}
