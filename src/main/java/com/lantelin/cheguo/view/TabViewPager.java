package com.lantelin.cheguo.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of the main tabs. With swipeable false it ignores touches, so pages change only
 * through setCurrentItem.
 */
public class TabViewPager extends ViewPager {

	private boolean swipeable = true;

	public TabViewPager(Context context) {
		super(context);
	}

	public TabViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSwipeable(boolean swipeable) {
		this.swipeable = swipeable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return swipeable && super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return swipeable && super.onInterceptTouchEvent(ev);
	}
}
