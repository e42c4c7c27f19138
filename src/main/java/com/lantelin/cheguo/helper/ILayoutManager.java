package com.lantelin.cheguo.helper;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lantelin.common.utils.L;

/**
 * Vertical LinearLayoutManager that survives a layout pass over stale positions (RecyclerView's
 * "Inconsistency detected" IndexOutOfBoundsException) instead of crashing.
 */
public class ILayoutManager extends LinearLayoutManager {

    public ILayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            L.d("ILayoutManager", e);
        }
    }
}
