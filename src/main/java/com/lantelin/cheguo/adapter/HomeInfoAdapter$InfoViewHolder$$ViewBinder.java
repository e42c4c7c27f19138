/*
 * Finds the count text and the button of a car info row by id in the source, casts each to the
 * holder's field type and assigns it, with findRequiredView failing when an id is absent. unbind
 * clears both fields again.
 */
package com.lantelin.cheguo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class HomeInfoAdapter$InfoViewHolder$$ViewBinder<T extends HomeInfoAdapter.InfoViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_loans_num, "field 'carLoansNum'");
    target.carLoansNum = finder.castView(view, R.id.car_loans_num, "field 'carLoansNum'");
    view = finder.findRequiredView(source, R.id.car_loans_btn, "field 'carLoansBtn'");
    target.carLoansBtn = finder.castView(view, R.id.car_loans_btn, "field 'carLoansBtn'");
  }

  @Override public void unbind(T target) {
    target.carLoansNum = null;
    target.carLoansBtn = null;
  }
}
