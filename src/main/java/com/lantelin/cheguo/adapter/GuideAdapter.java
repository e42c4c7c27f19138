/*
 * Pages through the welcome images in order. Each page is a GuideFragment built from its position,
 * the type given to the constructor and one image.
 */
package com.lantelin.cheguo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.ui.fragment.guide.GuideFragment;

/**
 * 引导页适配器
 */
public class GuideAdapter extends FragmentPagerAdapter {
    /**
     * The page count comes from this array, so adding a drawable here adds a page.
     */
    private int[] CONTENT = new int[]{R.drawable.welcome1, R.drawable.welcome2, R.drawable.welcome3};
    private int mCount = CONTENT.length;
    private int type = 0;
    public GuideAdapter(FragmentManager fm, int type) {
        super(fm);
        this.type=type;
    }

    @Override
    public Fragment getItem(int position) {
        // The modulo keeps the index inside the array. Because the count equals the array length,
        // page n simply gets image n.
        return GuideFragment.newInstance(position,type, CONTENT[position % CONTENT.length]);
    }

    @Override
    public int getCount() {
        return mCount;
    }
}
