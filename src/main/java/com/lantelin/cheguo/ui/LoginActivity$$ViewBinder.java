/*
 * Attaches the login screen's views and click handlers to the activity. bind finds the toolbar,
 * the account and password fields, the remember-password checkbox and the register link by id, and
 * casts each onto the target's field. The register link also gets a click listener. The submit and
 * forgot-password buttons get listeners only, with no field on the activity. Every listener is
 * debounced and forwards to the matching activity method, and unbind nulls the five view fields.
 */
package com.lantelin.cheguo.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.ClearableEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.login_account, "field 'loginAccount'");
    target.loginAccount = finder.castView(view, R.id.login_account, "field 'loginAccount'");
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'loginPwd'");
    target.loginPwd = finder.castView(view, R.id.login_pwd, "field 'loginPwd'");
    view = finder.findRequiredView(source, R.id.rem_pwd_cb, "field 'remPwdCb'");
    target.remPwdCb = finder.castView(view, R.id.rem_pwd_cb, "field 'remPwdCb'");
    // The description names both the field and the method, so if this view is missing, the error
    // message reports both uses.
    view = finder.findRequiredView(source, R.id.to_reg, "field 'toReg' and method 'toRegClick'");
    target.toReg = finder.castView(view, R.id.to_reg, "field 'toReg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toRegClick();
      }
    });
    // Looked up only to attach the listener; the activity keeps no reference to this button.
    view = finder.findRequiredView(source, R.id.login_submit, "method 'submitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.submitClick();
      }
    });
    view = finder.findRequiredView(source, R.id.forgot_pwd, "method 'forgotPwdClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.forgotPwdClick();
      }
    });
  }

  /**
   * The click listeners stay attached to the views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.loginAccount = null;
    target.loginPwd = null;
    target.remPwdCb = null;
    target.toReg = null;
  }
}
