package com.lantelin.cheguo.ui.fragment.apply;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.ClearableEditText;

/**
 * Looks up each annotated view by id and assigns it to the fragment field. findRequiredView fails
 * with the quoted field or method name when the layout lacks that id.
 */
public class ApplyPutFragment$$ViewBinder<T extends ApplyPutFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (CenterTitleToolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.apply_name_txt, "field 'applyNameTxt'");
    target.applyNameTxt = (ClearableEditText) finder.castView(view, R.id.apply_name_txt, "field 'applyNameTxt'");
    view = (View) finder.findRequiredView(source, R.id.apply_card_txt, "field 'applyCardTxt'");
    target.applyCardTxt = (ClearableEditText) finder.castView(view, R.id.apply_card_txt, "field 'applyCardTxt'");
    view = (View) finder.findRequiredView(source, R.id.apply_phone_txt, "field 'applyPhoneTxt'");
    target.applyPhoneTxt = (ClearableEditText) finder.castView(view, R.id.apply_phone_txt, "field 'applyPhoneTxt'");
    view = (View) finder.findRequiredView(source, R.id.apply_vcode_txt, "field 'applyVcodeTxt'");
    target.applyVcodeTxt = (ClearableEditText) finder.castView(view, R.id.apply_vcode_txt, "field 'applyVcodeTxt'");
    view = (View) finder.findRequiredView(source, R.id.apply_tphone_txt, "field 'applyTphoneTxt'");
    target.applyTphoneTxt = (ClearableEditText) finder.castView(view, R.id.apply_tphone_txt, "field 'applyTphoneTxt'");
    view = (View) finder.findRequiredView(source, R.id.apply_getcode, "field 'applyGetcode' and method 'getCode'");
    target.applyGetcode = (TextView) finder.castView(view, R.id.apply_getcode, "field 'applyGetcode'");
    // Debounced listener, so rapid repeated taps collapse into one getCode call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.getCode();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.apply_vcode_rl, "field 'applyVcodeRl'");
    target.applyVcodeRl = (RelativeLayout) finder.castView(view, R.id.apply_vcode_rl, "field 'applyVcodeRl'");
    view = (View) finder.findRequiredView(source, R.id.loan_pact, "field 'loanPact' and method 'pactClick'");
    target.loanPact = (TextView) finder.castView(view, R.id.loan_pact, "field 'loanPact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.pactClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.voice_code, "field 'voiceCode' and method 'setVoiceCode'");
    target.voiceCode = (TextView) finder.castView(view, R.id.voice_code, "field 'voiceCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setVoiceCode();
      }
    });
    // The submit button is bound only for its click handler. It has no field, so unbind does not
    // touch it.
    view = (View) finder.findRequiredView(source, R.id.apply_submit, "method 'startResult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startResult();
      }
    });
  }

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
