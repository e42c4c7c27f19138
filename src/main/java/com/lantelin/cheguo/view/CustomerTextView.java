package com.lantelin.cheguo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Plain TextView for the home loan counter (car_loans_num in home_carinfo).
 */
public class CustomerTextView extends TextView {

	public CustomerTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomerTextView(Context context) {
		super(context);
	}
}
