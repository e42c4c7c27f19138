/*
 * Draws one dot per page of the bound ViewPager, with the current page opaque white and the others
 * half-transparent, and passes page events on to an optional listener. It registers itself on the
 * pager and keeps mCurrentPage in step through onPageSelected and setCurrentItem. Auto scrolling
 * is one Runnable posted on this view. schedule cancels any pending step before posting a new one,
 * and the task reschedules itself after each step. Attach, page changes and setAutoScroll all go
 * through schedule.
 */
package com.lantelin.cheguo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页面指示器。setAutoScroll(true) 时按固定间隔自动翻到下一页（末页之后回到第一页）。
 * setViewPager and setAutoScroll run on every bind of the home ad row, so both are idempotent.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private static final long AUTO_SCROLL_DELAY = 4000;

	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mCurrentPage;
	private boolean autoScroll;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			int count = getCount();
			// With one page or none the task only reschedules itself. With three pages it steps 0,
			// 1, 2 and then back to 0.
			if (count > 1)
				mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
			schedule();
		}
	};

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Dot radius of 3 dp in pixels, for example 9 px at density 3.
		radius = 3 * getResources().getDisplayMetrics().density;
	}

	private int getCount() {
		return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
	}

	public void setAutoScroll(boolean autoScroll) {
		this.autoScroll = autoScroll;
		schedule();
	}

	/**
	 * Keeps a single pending step; with auto scroll off or no pager nothing is posted.
	 */
	private void schedule() {
		removeCallbacks(scrollTask);
		if (autoScroll && mViewPager != null)
			postDelayed(scrollTask, AUTO_SCROLL_DELAY);
	}

	@Override
	public void setViewPager(ViewPager view) {
		if (mViewPager != view) {
			if (mViewPager != null)
				mViewPager.removeOnPageChangeListener(this);
			mViewPager = view;
			mViewPager.addOnPageChangeListener(this);
			// Takes the pager's current page, so the dots match a pager that has already been
			// scrolled.
			mCurrentPage = mViewPager.getCurrentItem();
		}
		// The page count may have changed since the last bind.
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		// Needs setViewPager to have run first, since mViewPager is used here without a null
		// check.
		mViewPager.setCurrentItem(item);
		mCurrentPage = item;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null)
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPage = position;
		// The next automatic step counts from this page change.
		schedule();
		invalidate();
		if (mListener != null)
			mListener.onPageSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null)
			mListener.onPageScrollStateChanged(state);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		schedule();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removes the pending step, so no scroll runs while the view is detached;
		// onAttachedToWindow posts it again.
		removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Unless the height is exact, it is the dot diameter plus vertical padding plus 1. For
		// example, 6 + 0 + 1 = 7 px at density 1.
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(heightMeasureSpec) : (int) (radius * 2 + getPaddingTop() + getPaddingBottom() + 1);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count == 0)
			return;
		float gap = radius * 3;
		// Centres the row of dots, which are 3 radii apart. With 4 dots, radius 3 and width 100,
		// the first centre is at (100 - 27) / 2 = 36.5.
		float x = (getWidth() - gap * (count - 1)) / 2f;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == mCurrentPage ? Color.WHITE : 0x80FFFFFF);
			canvas.drawCircle(x + gap * i, y, radius, paint);
		}
	}
}
