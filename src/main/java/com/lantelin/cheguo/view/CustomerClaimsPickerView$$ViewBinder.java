/*
 * Wires the btnCancel and btnSubmit views found in the target's tree to cancelBtnClick and
 * okBtnClick, casting each clicked view to Button. findRequiredView fails if either id is missing
 * from the inflated layout.
 */
package com.lantelin.cheguo.view;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;

public class CustomerClaimsPickerView$$ViewBinder<T extends CustomerClaimsPickerView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnCancel, "method 'cancelBtnClick'");
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap calls the target only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelBtnClick(finder.<Button>castParam(p0, "doClick", 0, "cancelBtnClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'okBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.okBtnClick(finder.<Button>castParam(p0, "doClick", 0, "okBtnClick", 0));
      }
    });
  }

  /**
   * bind keeps no references on the target, so there is nothing to release.
   */
  @Override public void unbind(T target) {
  }
}
