/*
 * Spaces RecyclerView items apart and paints a drawable in the gaps. getItemOffsets reserves
 * dividerHeight pixels after each item, and onDraw paints the divider over that same strip for
 * every attached child. dividerHeight starts at 0, so no gap is reserved until setDividerHeight is
 * called. Without setDivider the gap stays blank.
 */
package com.lantelin.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider after each item: below it for a vertical list, to its right for a horizontal
 * one. The divider is dividerHeight pixels thick.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	private final int orientation;
	private Drawable divider;
	private int dividerHeight;

	public DividerItemDecoration(Context context, int orientation) {
		this.orientation = orientation;
	}

	public void setDivider(Drawable divider) {
		this.divider = divider;
	}

	public void setDividerHeight(int dividerHeight) {
		this.dividerHeight = dividerHeight;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Any orientation other than VERTICAL is laid out as horizontal.
		if (orientation == LinearLayoutManager.VERTICAL) {
			outRect.set(0, 0, 0, dividerHeight);
		} else {
			outRect.set(0, 0, dividerHeight, 0);
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (divider == null) {
			return;
		}
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (orientation == LinearLayoutManager.VERTICAL) {
				// With child bottom 200 and dividerHeight 2, the strip runs from y 200 to 202
				// across the child's width.
				divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerHeight);
			} else {
				divider.setBounds(child.getRight(), child.getTop(), child.getRight() + dividerHeight, child.getBottom());
			}
			divider.draw(c);
		}
	}
}
