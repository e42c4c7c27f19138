/*
 * On every move event, enables or disables the pull-to-refresh by comparing the touch's y with a
 * third of the measured height. It then hands the event to SwipeRefreshLayout's normal
 * interception.
 */
package com.lantelin.cheguo.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lantelin.common.utils.L;

/**
 * Disables refreshing while a move happens below the top third of the view.
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

	public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float eventY = event.getY();
			float height = this.getMeasuredHeight();
			L.d(getClass().getName(), getMeasuredHeight() + "==========" + height * 3 / 5 + "====eventY===" + eventY);
			L.d(getClass().getName(), "eventY > height/3" + (eventY > height * 3 / 5));
			// Example: height 900 gives a limit of 300, so a move at y=450 disables refresh and
			// one at y=200 re-enables it. The state persists until the next move event.
			if (eventY > height / 3) {
				setEnabled(false);
			} else {
				setEnabled(true);
			}
			break;
		}
		// Runs after the toggle, so the parent sees the enabled state this move just set.
		return super.onInterceptTouchEvent(event);
	}

}
