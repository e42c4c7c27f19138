/*
 * Connects the views of a MainActivity layout to its fields and routes clicks on its five tab
 * items to the activity's onTabClick. bind looks up each view by id, casts it to the field's type
 * and stores it, and attaches a click listener to each tab item; unbind clears the same six
 * fields.
 */
package com.lantelin.cheguo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.view.TabItem;
import com.lantelin.cheguo.view.TabViewPager;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends com.lantelin.cheguo.ui.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is not in the layout, and
    // castView fails if the view is not of the field's type, so the layout must hold all six ids.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tab_home_tv, "field 'tabHomeTv' and method 'onTabClick'");
    target.tabHomeTv = finder.castView(view, R.id.tab_home_tv, "field 'tabHomeTv'");
    // The tab listener is a Butter Knife DebouncingOnClickListener, which drops repeated taps
    // before they reach onTabClick; onTabClick then applies its own 300 ms limit on top of this.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_gallery_tv, "field 'tabGalleryTv' and method 'onTabClick'");
    target.tabGalleryTv = finder.castView(view, R.id.tab_gallery_tv, "field 'tabGalleryTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_mine_tv, "field 'tabMineTv' and method 'onTabClick'");
    target.tabMineTv = finder.castView(view, R.id.tab_mine_tv, "field 'tabMineTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_other_tv, "field 'tabOtherTv' and method 'onTabClick'");
    target.tabOtherTv = finder.castView(view, R.id.tab_other_tv, "field 'tabOtherTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_secondcar_tv, "field 'tabSecondcarTv' and method 'onTabClick'");
    target.tabSecondcarTv = finder.castView(view, R.id.tab_secondcar_tv, "field 'tabSecondcarTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
  }

  /**
   * Sets every bound field back to null, so the activity holds no references to the layout's views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabHomeTv = null;
    target.tabGalleryTv = null;
    target.tabMineTv = null;
    target.tabOtherTv = null;
    target.tabSecondcarTv = null;
  }
}
