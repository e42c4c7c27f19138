/*
 * Makes a TextView that always reports itself as focused, so a marquee ellipsize set on it keeps
 * scrolling without ever holding real focus.
 */
package com.lantelin.cheguo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomerMarqueeTextView extends TextView{

	public CustomerMarqueeTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomerMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomerMarqueeTextView(Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
