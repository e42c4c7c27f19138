/*
 * Connects the row holder's label and clear icon to their layout ids: bind finds each required
 * view in the source and casts it into the holder's field, and unbind sets both fields back to
 * null so the holder stops holding the views.
 */
package com.lantelin.cheguo.ui.fragment.secondcar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class SecondCarTermAdapter$ViewHolder$$ViewBinder<T extends SecondCarTermAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted field description is what ButterKnife reports if this id is missing from the
		// row layout.
		view = finder.findRequiredView(source, R.id.term_item_tv, "field 'termItemTv'");
		target.termItemTv = finder.castView(view, R.id.term_item_tv, "field 'termItemTv'");
		view = finder.findRequiredView(source, R.id.clear_tv, "field 'clearTv'");
		target.clearTv = finder.castView(view, R.id.clear_tv, "field 'clearTv'");
	}

	@Override public void unbind(T target) {
		target.termItemTv = null;
		target.clearTv = null;
	}
}
