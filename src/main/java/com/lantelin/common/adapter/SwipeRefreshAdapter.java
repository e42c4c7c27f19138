/*
 * Keeps the list behind a load-more adapter. The list is replaced by setData and extended by
 * addData. sizeData holds the size of the latest batch, so getSize gives the last page's count
 * while getCount gives the total.
 */
package com.lantelin.common.adapter;

import android.content.Context;

import java.util.List;

public abstract class SwipeRefreshAdapter<T> extends LoadMoreAdapter<T> {
	protected final Context context;
	protected List<T> data;
	protected int sizeData;
	public SwipeRefreshAdapter(Context context){
		this.context = context;
	}
	@Override
	public void setData(List<T> data) {
		// Keeps the caller's list itself, and data must be non-null.
		this.data = data;
		this.sizeData = data.size();
	}
	@Override
	public void addData(List<T> data) {
        // addData does nothing until setData has supplied a list.
        if (this.data != null) {
        	this.sizeData = data.size();
        	this.data.addAll(data);
        }
	}
	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}
	public List<T> getData() {
		return data;
	}
	public int getSize() {
		return sizeData;
	}
	/**
	 * There is no range check, so position must be below getCount().
	 */
	public T getItem(int position) {
		return data.get(position);
	}
}
