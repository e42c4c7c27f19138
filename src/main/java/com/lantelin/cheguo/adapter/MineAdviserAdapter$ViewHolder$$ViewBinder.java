/*
 * Finds the five views of an adviser row by id (avatar, type name, user name, star rating and
 * phone icon), casts each to its declared field type and assigns it to the holder.
 * findRequiredView fails with the quoted field name when an id is absent. Each lookup reuses the
 * one local view variable. unbind nulls all five fields so the holder keeps no view references
 * after release.
 */
package com.lantelin.cheguo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;

public class MineAdviserAdapter$ViewHolder$$ViewBinder<T extends MineAdviserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adviser_head, "field 'adviserHead'");
    target.adviserHead = finder.castView(view, R.id.adviser_head, "field 'adviserHead'");
    view = finder.findRequiredView(source, R.id.adviser_type_name, "field 'adviserTypeName'");
    target.adviserTypeName = finder.castView(view, R.id.adviser_type_name, "field 'adviserTypeName'");
    view = finder.findRequiredView(source, R.id.adviser_user_name, "field 'adviserUserName'");
    target.adviserUserName = finder.castView(view, R.id.adviser_user_name, "field 'adviserUserName'");
    view = finder.findRequiredView(source, R.id.adviser_star, "field 'adviserStar'");
    target.adviserStar = finder.castView(view, R.id.adviser_star, "field 'adviserStar'");
    view = finder.findRequiredView(source, R.id.adviser_phone, "field 'adviserPhone'");
    target.adviserPhone = finder.castView(view, R.id.adviser_phone, "field 'adviserPhone'");
  }

  @Override public void unbind(T target) {
    target.adviserHead = null;
    target.adviserTypeName = null;
    target.adviserUserName = null;
    target.adviserStar = null;
    target.adviserPhone = null;
  }
}
