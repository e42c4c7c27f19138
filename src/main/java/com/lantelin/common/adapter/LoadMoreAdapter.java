package com.lantelin.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantelin.common.R;

import java.util.List;

/**
 * Adapter with an optional "loading more" footer as its last row (view type TYPE_FOOTER).
 * Subclasses create and bind their own rows in onCreateViewHolder2 and onBindViewHolder2.
 */
public abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public static final int TYPE_FOOTER = Integer.MAX_VALUE;

	private boolean footer;

	public abstract void setData(List<T> data);

	public abstract void addData(List<T> data);

	/**
	 * Number of data rows.
	 */
	public abstract int getCount();

	public abstract RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType);

	public abstract void onBindViewHolder2(RecyclerView.ViewHolder holder, int position);

	/**
	 * Shows or hides the footer; notify the adapter afterwards.
	 */
	public void setFooterVisible(boolean footer) {
		this.footer = footer;
	}

	@Override
	public int getItemCount() {
		return getCount() + (footer ? 1 : 0);
	}

	/**
	 * The footer is the last row of the (possibly overridden) item count; data rows are type 0.
	 */
	@Override
	public int getItemViewType(int position) {
		return footer && position == getItemCount() - 1 ? TYPE_FOOTER : 0;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_FOOTER) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_load_more, parent, false);
			return new RecyclerView.ViewHolder(view) {
			};
		}
		return onCreateViewHolder2(parent, viewType);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder.getItemViewType() != TYPE_FOOTER) {
			onBindViewHolder2(holder, position);
		}
	}
}
