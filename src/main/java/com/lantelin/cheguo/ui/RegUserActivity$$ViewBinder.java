/*
 * Binds each widget of the registration layout to the matching field of a RegUserActivity and
 * routes its events to that activity's handler methods. bind looks up every view by id, casts it
 * into its field and attaches a listener on each view that has a handler. unbind only clears the
 * fields, so it must come after bind and is the last use of the target's views.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;

/**
 * Typed to RegUserActivity so it can assign the package-private view fields and call the handler
 * methods directly.
 */
public class RegUserActivity$$ViewBinder<T extends com.lantelin.cheguo.ui.RegUserActivity> implements ButterKnife.ViewBinder<T>
{
  /**
   * Each findRequiredView fails at once when the id is missing from the inflated layout. The
   * quoted description names the field or method that needed it, so a renamed or deleted view id
   * shows up as an error on screen entry rather than as a later null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    // One local is reused for every lookup, so each listener attached below belongs to the view
    // found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.reg_phone, "field 'regPhone'");
    target.regPhone = finder.castView(view, R.id.reg_phone, "field 'regPhone'");
    view = finder.findRequiredView(source, R.id.reg_code, "field 'regCode'");
    target.regCode = finder.castView(view, R.id.reg_code, "field 'regCode'");
    view = finder.findRequiredView(source, R.id.reg_pwd, "field 'regPwd'");
    target.regPwd = finder.castView(view, R.id.reg_pwd, "field 'regPwd'");
    view = finder.findRequiredView(source, R.id.user_agree_tv, "field 'userAgreeTv' and method 'agreeClick'");
    target.userAgreeTv = finder.castView(view, R.id.user_agree_tv, "field 'userAgreeTv'");
    // The debouncing listener collapses a burst of taps into one call, so a quick double tap does
    // not call the target method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.agreeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.reg_getcode, "field 'regGetcode' and method 'toGetCode'");
    target.regGetcode = finder.castView(view, R.id.reg_getcode, "field 'regGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.toGetCode();
      }
    });
    view = finder.findRequiredView(source, R.id.user_agree_cb, "field 'userAgreeCb' and method 'checkListener'");
    target.userAgreeCb = finder.castView(view, R.id.user_agree_cb, "field 'userAgreeCb'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.checkListener();
        }
      });
    view = finder.findRequiredView(source, R.id.reg_submit, "field 'regSubmit' and method 'submitClick'");
    target.regSubmit = finder.castView(view, R.id.reg_submit, "field 'regSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.submitClick();
      }
    });
    view = finder.findRequiredView(source, R.id.eye_pwd, "field 'eyePwd' and method 'eyeClick'");
    target.eyePwd = finder.castView(view, R.id.eye_pwd, "field 'eyePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.eyeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_pact_tv, "field 'userPactTv' and method 'pactClick'");
    target.userPactTv = finder.castView(view, R.id.user_pact_tv, "field 'userPactTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.pactClick();
      }
    });
    view = finder.findRequiredView(source, R.id.voice_code, "field 'voiceCode' and method 'setVoiceCode'");
    target.voiceCode = finder.castView(view, R.id.voice_code, "field 'voiceCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.setVoiceCode();
      }
    });
  }

  /**
   * Only the fields are nulled. Listeners stay on the views, so a late event can still reach the
   * target, whose handlers then find null fields.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.regPhone = null;
    target.regCode = null;
    target.regPwd = null;
    target.userAgreeTv = null;
    target.regGetcode = null;
    target.userAgreeCb = null;
    target.regSubmit = null;
    target.eyePwd = null;
    target.userPactTv = null;
    target.voiceCode = null;
  }
}
