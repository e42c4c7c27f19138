/*
 * EditText that shows a clear icon in its right compound-drawable slot. Text changes and focus
 * changes both call updateClearIcon, which shows the icon only while the field has focus and is
 * not empty. onTouchEvent treats a release over the icon as a clear.
 */
package com.lantelin.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear icon at its right end while it has focus and text; tapping the icon
 * empties it.
 */
public class ClearableEditText extends AppCompatEditText {

	private final Drawable clearDrawable;

	public ClearableEditText(Context context) {
		this(context, null);
	}

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		// The icon is a square sized to the text size. setCompoundDrawables uses these bounds as
		// they are, so they must be set before the icon is first shown.
		int size = (int) getTextSize();
		clearDrawable.setBounds(0, 0, size, size);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				updateClearIcon();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateClearIcon();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// This only runs while the icon is shown. A release counts as a tap on the icon when its x
		// is within one icon width left of the right padding. With width 400, padding 16 and icon
		// 40, x must be at least 344.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
			// The touch is consumed here, so the field does not also move the cursor for this tap.
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void updateClearIcon() {
		Drawable[] drawables = getCompoundDrawables();
		Drawable right = hasFocus() && length() > 0 ? clearDrawable : null;
		// The drawables are reset only when the icon's presence changes, not on every keystroke.
		if (drawables[2] != right) {
			setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
		}
	}
}
