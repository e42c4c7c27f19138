package com.lantelin.cheguo.view;

/**
 * Gives a drawable id for each page index. getCount mirrors the PagerAdapter's page count.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
	//通过position返回adpater的resId
	int getIconResId(int index);
    // From PagerAdapter
    int getCount();
}
