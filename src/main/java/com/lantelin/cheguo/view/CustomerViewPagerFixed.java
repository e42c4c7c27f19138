/*
 * Makes a ViewPager whose touch handlers catch IllegalArgumentException thrown by the superclass
 * and print the stack trace. They then return false, so that event is treated as not handled and
 * not intercepted.
 */
package com.lantelin.cheguo.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomerViewPagerFixed extends ViewPager {

	public CustomerViewPagerFixed(Context context) {
		super(context);
	}

	public CustomerViewPagerFixed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result=false;
		try{
			 result = super.onTouchEvent(ev);
		}catch(IllegalArgumentException ex){
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false on the error lets the gesture continue to the child views instead of the
		// pager taking it.
		boolean result=false;
		try{
			result = super.onInterceptTouchEvent(ev);
		}catch(IllegalArgumentException ex){
			ex.printStackTrace();
		}
		return result;
	}
}
