/*
 * Binds UpdatePwdActivity's toolbar and three password fields to views found by id in the given
 * source, and routes clicks on the submit button to submit(). unbind clears only the four fields
 * and leaves the click listener on the button.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.ClearableEditText;

public class UpdatePwdActivity$$ViewBinder<T extends UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so a
    // missing view is reported at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.old_pwd_txt, "field 'oldPwdTxt'");
    target.oldPwdTxt = finder.castView(view, R.id.old_pwd_txt, "field 'oldPwdTxt'");
    view = finder.findRequiredView(source, R.id.new_pwd_txt, "field 'newPwdTxt'");
    target.newPwdTxt = finder.castView(view, R.id.new_pwd_txt, "field 'newPwdTxt'");
    view = finder.findRequiredView(source, R.id.new_pwd_other_txt, "field 'newPwdOtherTxt'");
    target.newPwdOtherTxt = finder.castView(view, R.id.new_pwd_other_txt, "field 'newPwdOtherTxt'");
    view = finder.findRequiredView(source, R.id.updatepwd_submit, "method 'submit'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls submit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.oldPwdTxt = null;
    target.newPwdTxt = null;
    target.newPwdOtherTxt = null;
  }
}
