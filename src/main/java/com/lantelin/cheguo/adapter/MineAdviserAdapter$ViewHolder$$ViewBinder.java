package com.lantelin.cheguo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.common.widget.NetworkImageView;

public class MineAdviserAdapter$ViewHolder$$ViewBinder<T extends MineAdviserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Fills all five holder fields. Each is required, so the item layout must contain every one of
   * these ids, or ButterKnife throws. A view of the wrong type fails in castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.adviser_head, "field 'adviserHead'");
    target.adviserHead = (NetworkImageView) finder.castView(view, R.id.adviser_head, "field 'adviserHead'");
    view = (View) finder.findRequiredView(source, R.id.adviser_type_name, "field 'adviserTypeName'");
    target.adviserTypeName = (TextView) finder.castView(view, R.id.adviser_type_name, "field 'adviserTypeName'");
    view = (View) finder.findRequiredView(source, R.id.adviser_user_name, "field 'adviserUserName'");
    target.adviserUserName = (TextView) finder.castView(view, R.id.adviser_user_name, "field 'adviserUserName'");
    view = (View) finder.findRequiredView(source, R.id.adviser_star, "field 'adviserStar'");
    target.adviserStar = (RatingBar) finder.castView(view, R.id.adviser_star, "field 'adviserStar'");
    view = (View) finder.findRequiredView(source, R.id.adviser_phone, "field 'adviserPhone'");
    target.adviserPhone = (ImageView) finder.castView(view, R.id.adviser_phone, "field 'adviserPhone'");
  }

  /**
   * Nulls all five view fields so the holder stops referencing the item's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.adviserHead = null;
    target.adviserTypeName = null;
    target.adviserUserName = null;
    target.adviserStar = null;
    target.adviserPhone = null;
  }
}
