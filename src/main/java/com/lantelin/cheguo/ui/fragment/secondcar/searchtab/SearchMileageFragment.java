/*
 * Sets up the shared range panel for mileage: six values, from the empty 不限 row to the open-ended
 * "8-", each paired with its label, plus clear type 1004 for resets.
 */
package com.lantelin.cheguo.ui.fragment.secondcar.searchtab;

import com.lantelin.cheguo.ui.fragment.secondcar.events.TermEvent;

/**
 * 搜索页里程（万公里）
 */
public class SearchMileageFragment extends SearchRangeFragment {

    public static SearchMileageFragment newInstance() {
        return new SearchMileageFragment();
    }

    public SearchMileageFragment() {
        super(new String[]{"", "0-1", "1-3", "3-5", "5-8", "8-"},
                new String[]{"不限", "1万公里以内", "1-3万公里", "3-5万公里", "5-8万公里", "8万公里以上"},
                TermEvent.TermType.mileage, 1004);
    }
}
