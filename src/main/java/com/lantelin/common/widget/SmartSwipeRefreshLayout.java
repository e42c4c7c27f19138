/*
 * Inflates a SwipeRefreshLayout with a RecyclerView and an empty view into this FrameLayout.
 * setAdapter registers a data observer on the adapter. After each full change, insert or removal,
 * the observer shows the empty view only when the adapter reports zero items. Callers set a layout
 * manager and an adapter before loading data.
 */
package com.lantelin.common.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantelin.common.R;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with an empty view shown over it while the
 * adapter has no rows. The default empty view is an image and a text (setEmptyImageID,
 * setEmptyStr); setEmptyView replaces it.
 */
public class SmartSwipeRefreshLayout extends FrameLayout {

	private final SwipeRefreshLayout swipeRefreshLayout;
	private final RecyclerView recyclerView;
	private View emptyView;
	private RecyclerView.Adapter adapter;

	/**
	 * Only changes that can alter the item count are observed. Range-changed and moved events keep
	 * the count, so they need no check.
	 */
	private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
		@Override
		public void onChanged() {
			updateEmptyView();
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			updateEmptyView();
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			updateEmptyView();
		}
	};

	public SmartSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.common_smart_swipe_refresh, this, true);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.common_swipe_refresh);
		recyclerView = (RecyclerView) findViewById(R.id.common_recycler);
		emptyView = findViewById(R.id.common_empty);
	}

	public void initWithLinearLayout() {
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
	}

	public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
		recyclerView.setLayoutManager(layoutManager);
	}

	/**
	 * Adds the listener; listeners added before stay.
	 */
	public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
		recyclerView.addOnScrollListener(listener);
	}

	public void setAdapter(RecyclerView.Adapter adapter) {
		// Unregistering stops a replaced adapter from still switching this layout's empty view.
		if (this.adapter != null) {
			this.adapter.unregisterAdapterDataObserver(emptyObserver);
		}
		this.adapter = adapter;
		adapter.registerAdapterDataObserver(emptyObserver);
		recyclerView.setAdapter(adapter);
		// The empty view stays hidden until the new adapter first notifies, so an adapter that
		// starts empty shows nothing before its first load answers.
		emptyView.setVisibility(GONE);
	}

	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	public SwipeRefreshLayout getSwipeRefreshLayout() {
		return swipeRefreshLayout;
	}

	public void setEmptyView(View view) {
		// The new view is added last, so it draws above the refresh layout. Its visibility is then
		// taken from the current adapter.
		removeView(emptyView);
		emptyView = view;
		emptyView.setVisibility(GONE);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		updateEmptyView();
	}

	/**
	 * These ids are looked up inside this layout, so they reach the default empty view's children,
	 * not a view set through setEmptyView.
	 */
	public void setEmptyStr(String text) {
		((TextView) findViewById(R.id.common_empty_text)).setText(text);
	}

	public void setEmptyImageID(int resId) {
		((ImageView) findViewById(R.id.common_empty_image)).setImageResource(resId);
	}

	private void updateEmptyView() {
		// With no adapter yet, the empty view stays hidden.
		emptyView.setVisibility(adapter != null && adapter.getItemCount() == 0 ? VISIBLE : GONE);
	}
}
