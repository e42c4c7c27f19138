package com.lantelin.common.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.lantelin.common.R;

/**
 * Toolbar whose title is drawn centred in its own TextView; the built-in title stays empty.
 * getTitle() returns the centred text, so setSupportActionBar keeps a title set before it.
 */
public class CenterTitleToolbar extends Toolbar {

	private TextView titleView;

	public CenterTitleToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView().setText(title);
	}

	@Override
	public void setTitleTextColor(int color) {
		titleView().setTextColor(color);
	}

	// Toolbar's constructor may call the setters above before this class's own constructor runs
	private TextView titleView() {
		if (titleView == null) {
			titleView = new TextView(getContext());
			titleView.setTextAppearance(getContext(), R.style.TextAppearance_AppCompat_Widget_ActionBar_Title);
			titleView.setSingleLine();
			addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
		return titleView;
	}

	@Override
	public CharSequence getTitle() {
		return titleView == null ? null : titleView.getText();
	}
}
