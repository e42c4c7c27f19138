/*
 * Attaches the fragment's layout views and click handlers to the fragment. bind finds each
 * required view by id in the source, casts it to the field's type and stores it on the target. It
 * also puts debouncing click listeners on four views, and these forward to the fragment's getCode,
 * pactClick, setVoiceCode and startResult. unbind only sets the view fields back to null. The
 * fragment calls ButterKnife.bind in onCreateView, before any field is read, and
 * ButterKnife.unbind in onDestroyView.
 */
package com.lantelin.cheguo.ui.fragment.secondcar.apply;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.ClearableEditText;

public class SecondCarApplyPutFragment$$ViewBinder<T extends com.lantelin.cheguo.ui.fragment.secondcar.apply.SecondCarApplyPutFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the inflated
    // layout, so a layout without any of these ids breaks binding at once instead of leaving a
    // null field.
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
    // This view is both a field and a click target, so the listener is attached to the same lookup
    // before view is reused for the next id.
    view = finder.findRequiredView(source, R.id.apply_getcode, "field 'applyGetcode' and method 'getCode'");
    target.applyGetcode = finder.castView(view, R.id.apply_getcode, "field 'applyGetcode'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap does not send two code requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.getCode();
        }
      });
    view = finder.findRequiredView(source, R.id.apply_vcode_rl, "field 'applyVcodeRl'");
    target.applyVcodeRl = finder.castView(view, R.id.apply_vcode_rl, "field 'applyVcodeRl'");
    view = finder.findRequiredView(source, R.id.loan_pact, "field 'loanPact' and method 'pactClick'");
    target.loanPact = finder.castView(view, R.id.loan_pact, "field 'loanPact'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.pactClick();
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
    // The submit button gets a listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.apply_submit, "method 'startResult'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.startResult();
        }
      });
  }

  /**
   * Listeners are left on the views; only the fragment's references are dropped, so the views can
   * be freed with the layout.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.applyNameTxt = null;
    target.applyCardTxt = null;
    target.applyPhoneTxt = null;
    target.applyVcodeTxt = null;
    target.applyGetcode = null;
    target.applyVcodeRl = null;
    target.loanPact = null;
    target.voiceCode = null;
  }
}
