/*
 * Connects the views of ApplyPutFragment's layout to its fields and click handlers. bind looks up
 * each view by id in the source view, casts it to the field's type and stores it on the target.
 * Three of those views, plus the submit button, also get a click listener that calls the matching
 * target method. unbind later clears the stored fields. bind must run before the fragment touches
 * any bound field.
 */
package com.lantelin.cheguo.ui.fragment.apply;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;

public class ApplyPutFragment$$ViewBinder<T extends ApplyPutFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each looked-up view, so the cast and the listener in each step refer
    // to the same view.
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a layout without one of these ids fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.apply_name_txt, "field 'applyNameTxt'");
    target.applyNameTxt = finder.castView(view, R.id.apply_name_txt, "field 'applyNameTxt'");
    view = finder.findRequiredView(source, R.id.apply_card_txt, "field 'applyCardTxt'");
    target.applyCardTxt = finder.castView(view, R.id.apply_card_txt, "field 'applyCardTxt'");
    view = finder.findRequiredView(source, R.id.apply_phone_txt, "field 'applyPhoneTxt'");
    target.applyPhoneTxt = finder.castView(view, R.id.apply_phone_txt, "field 'applyPhoneTxt'");
    view = finder.findRequiredView(source, R.id.apply_vcode_txt, "field 'applyVcodeTxt'");
    target.applyVcodeTxt = finder.castView(view, R.id.apply_vcode_txt, "field 'applyVcodeTxt'");
    view = finder.findRequiredView(source, R.id.apply_tphone_txt, "field 'applyTphoneTxt'");
    target.applyTphoneTxt = finder.castView(view, R.id.apply_tphone_txt, "field 'applyTphoneTxt'");
    view = finder.findRequiredView(source, R.id.apply_getcode, "field 'applyGetcode' and method 'getCode'");
    target.applyGetcode = finder.castView(view, R.id.apply_getcode, "field 'applyGetcode'");
    // DebouncingOnClickListener drops a click that arrives right after an accepted one, so a
    // double tap reaches getCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.getCode();
      }
    });
    view = finder.findRequiredView(source, R.id.apply_vcode_rl, "field 'applyVcodeRl'");
    target.applyVcodeRl = finder.castView(view, R.id.apply_vcode_rl, "field 'applyVcodeRl'");
    view = finder.findRequiredView(source, R.id.loan_pact, "field 'loanPact' and method 'pactClick'");
    target.loanPact = finder.castView(view, R.id.loan_pact, "field 'loanPact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.pactClick();
      }
    });
    view = finder.findRequiredView(source, R.id.voice_code, "field 'voiceCode' and method 'setVoiceCode'");
    target.voiceCode = finder.castView(view, R.id.voice_code, "field 'voiceCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setVoiceCode();
      }
    });
    // The submit button has no field; it only gets a listener, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.apply_submit, "method 'startResult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startResult();
      }
    });
  }

  /**
   * Clears only the view fields; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.applyNameTxt = null;
    target.applyCardTxt = null;
    target.applyPhoneTxt = null;
    target.applyVcodeTxt = null;
    target.applyTphoneTxt = null;
    target.applyGetcode = null;
    target.applyVcodeRl = null;
    target.loanPact = null;
    target.voiceCode = null;
  }
}
