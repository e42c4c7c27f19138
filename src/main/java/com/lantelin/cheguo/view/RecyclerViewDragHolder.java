package com.lantelin.cheguo.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Swipe-to-reveal row: bgView (the menu) lies under topView, and topView is dragged sideways to
 * uncover it. The menu sits at the right edge for ViewDragHelper.EDGE_RIGHT (the default) and at
 * the left edge otherwise. The row the RecyclerView holds is getDragViewHolder(); getHolder leads
 * back from it to this object.
 * initView runs inside this constructor, so subclass fields must not have initializers.
 */
public abstract class RecyclerViewDragHolder {

	private final DragViewHolder dragViewHolder;

	public RecyclerViewDragHolder(Context context, View bgView, View topView) {
		this(context, bgView, topView, ViewDragHelper.EDGE_RIGHT);
	}

	public RecyclerViewDragHolder(Context context, View bgView, View topView, int trackingEdges) {
		SwipeLayout itemView = new SwipeLayout(context, bgView, topView, trackingEdges);
		initView(itemView);
		dragViewHolder = new DragViewHolder(itemView, this);
	}

	public abstract void initView(View itemView);

	public RecyclerView.ViewHolder getDragViewHolder() {
		return dragViewHolder;
	}

	public static RecyclerViewDragHolder getHolder(RecyclerView.ViewHolder holder) {
		return ((DragViewHolder) holder).holder;
	}

	private static class DragViewHolder extends RecyclerView.ViewHolder {
		private final RecyclerViewDragHolder holder;

		DragViewHolder(View itemView, RecyclerViewDragHolder holder) {
			super(itemView);
			this.holder = holder;
		}
	}

	private static class SwipeLayout extends FrameLayout {
		private final View bgView;
		private final View topView;
		private final boolean menuRight;
		private final ViewDragHelper dragHelper;

		SwipeLayout(Context context, View bgView, View topView, int trackingEdges) {
			super(context);
			this.bgView = bgView;
			this.topView = topView;
			menuRight = trackingEdges == ViewDragHelper.EDGE_RIGHT;
			setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			ViewGroup.LayoutParams bg = bgView.getLayoutParams();
			addView(bgView, new LayoutParams(bg == null ? ViewGroup.LayoutParams.WRAP_CONTENT : bg.width,
					ViewGroup.LayoutParams.MATCH_PARENT, menuRight ? Gravity.RIGHT : Gravity.LEFT));
			addView(topView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
				@Override
				public boolean tryCaptureView(View child, int pointerId) {
					return child == SwipeLayout.this.topView;
				}

				@Override
				public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
					// Once the row moves sideways the list must not take over the drag.
					if (dx != 0)
						getParent().requestDisallowInterceptTouchEvent(true);
				}

				@Override
				public int getViewHorizontalDragRange(View child) {
					return SwipeLayout.this.bgView.getWidth();
				}

				@Override
				public int clampViewPositionHorizontal(View child, int left, int dx) {
					int range = SwipeLayout.this.bgView.getWidth();
					return menuRight ? Math.max(-range, Math.min(0, left)) : Math.max(0, Math.min(range, left));
				}

				@Override
				public void onViewReleased(View releasedChild, float xvel, float yvel) {
					// Opens when dragged past half the menu width.
					int range = SwipeLayout.this.bgView.getWidth();
					boolean open = Math.abs(releasedChild.getLeft()) > range / 2;
					dragHelper.settleCapturedViewAt(open ? (menuRight ? -range : range) : 0, 0);
					invalidate();
				}
			});
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			return dragHelper.shouldInterceptTouchEvent(ev);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			dragHelper.processTouchEvent(event);
			return true;
		}

		@Override
		public void computeScroll() {
			if (dragHelper.continueSettling(true))
				ViewCompat.postInvalidateOnAnimation(this);
		}
	}
}
