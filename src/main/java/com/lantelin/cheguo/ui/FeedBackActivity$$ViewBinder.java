/*
 * Wires the feedback screen's views into the activity. bind looks up the toolbar, the feedback
 * text box and the remaining-count label by id, and casts each onto the target's matching field.
 * It then attaches a click listener to the submit button that calls submitClick. unbind clears the
 * three view fields but leaves the listener on the button.
 */
package com.lantelin.cheguo.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;
import com.lantelin.common.widget.CenterTitleToolbar;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.feed_text, "field 'feedText'");
    target.feedText = finder.castView(view, R.id.feed_text, "field 'feedText'");
    view = finder.findRequiredView(source, R.id.text_size, "field 'textSize'");
    target.textSize = finder.castView(view, R.id.text_size, "field 'textSize'");
    view = finder.findRequiredView(source, R.id.feed_submit, "method 'submitClick'");
    // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap on submit
    // does not fire two submitClick calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.submitClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.feedText = null;
    target.textSize = null;
  }
}
