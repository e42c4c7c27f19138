/*
 * Sets up the shared range panel for price: seven values, from the empty 不限 row to the open-ended
 * "20-", each paired with its label, plus clear type 1003 for resets.
 */
package com.lantelin.cheguo.ui.fragment.secondcar.searchtab;

import com.lantelin.cheguo.ui.fragment.secondcar.events.TermEvent;

/**
 * 搜索页价格（万元）
 */
public class SearchPriceFragment extends SearchRangeFragment {

    public static SearchPriceFragment newInstance() {
        return new SearchPriceFragment();
    }

    public SearchPriceFragment() {
        super(new String[]{"", "0-3", "3-5", "5-10", "10-15", "15-20", "20-"},
                new String[]{"不限", "3万以下", "3-5万", "5-10万", "10-15万", "15-20万", "20万以上"},
                TermEvent.TermType.price, 1003);
    }
}
