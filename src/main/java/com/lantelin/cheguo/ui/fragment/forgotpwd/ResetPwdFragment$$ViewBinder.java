/*
 * Binds the reset-password screen onto the target. The toolbar and the two password boxes are
 * looked up by id, cast and stored, and the submit button gets a debounced listener that calls
 * backPwdClick. unbind clears those three fields only.
 */
package com.lantelin.cheguo.ui.fragment.forgotpwd;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;

public class ResetPwdFragment$$ViewBinder<T extends com.lantelin.cheguo.ui.fragment.forgotpwd.ResetPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.reset_new_pwd, "field 'resetNewPwd'");
    target.resetNewPwd = finder.castView(view, R.id.reset_new_pwd, "field 'resetNewPwd'");
    view = finder.findRequiredView(source, R.id.reset_new_pwd_other, "field 'resetNewPwdOther'");
    target.resetNewPwdOther = finder.castView(view, R.id.reset_new_pwd_other, "field 'resetNewPwdOther'");
    // If the submit id is missing, binding fails with a message naming backPwdClick, since no
    // field is stored for this view.
    view = finder.findRequiredView(source, R.id.reset_pwd_submit, "method 'backPwdClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.backPwdClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.resetNewPwd = null;
    target.resetNewPwdOther = null;
  }
}
