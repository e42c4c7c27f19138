/*
 * Binds the forgot-password code screen's views and clicks onto the given target. bind looks up
 * each view by id in source, stores it in the matching target field and attaches debounced click
 * listeners that call the target's methods. unbind later clears the five view fields, while the
 * listeners stay attached to the views themselves.
 */
package com.lantelin.cheguo.ui.fragment.forgotpwd;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;

public class GetPhoneCodeFragment$$ViewBinder<T extends com.lantelin.cheguo.ui.fragment.forgotpwd.GetPhoneCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // layout. castView does the same when the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.forgot_phone, "field 'forgotPhone'");
    target.forgotPhone = finder.castView(view, R.id.forgot_phone, "field 'forgotPhone'");
    view = finder.findRequiredView(source, R.id.forgot_code, "field 'forgotCode'");
    target.forgotCode = finder.castView(view, R.id.forgot_code, "field 'forgotCode'");
    view = finder.findRequiredView(source, R.id.forgot_getcode, "field 'forgotGetcode' and method 'getVCode'");
    target.forgotGetcode = finder.castView(view, R.id.forgot_getcode, "field 'forgotGetcode'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one is
    // handled, so a double tap sends only one code request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.getVCode();
        }
      });
    view = finder.findRequiredView(source, R.id.voice_code, "field 'voiceCode' and method 'setVoiceCode'");
    target.voiceCode = finder.castView(view, R.id.voice_code, "field 'voiceCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setVoiceCode();
        }
      });
    // The submit button only gets a click listener and has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.forgot_code_submit, "method 'startPwdCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.startPwdCode();
        }
      });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.forgotPhone = null;
    target.forgotCode = null;
    target.forgotGetcode = null;
    target.voiceCode = null;
  }
}
