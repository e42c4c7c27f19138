package com.lantelin.cheguo.ui.fragment.secondcar.searchtab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.ui.fragment.secondcar.events.ClearEvent;
import com.lantelin.cheguo.ui.fragment.secondcar.events.TermEvent;
import com.lantelin.common.app.BaseFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * Panel of ranges for one search condition (price, mileage). Row 0 is "不限" with an empty value
 * and an empty label, which removes the condition's chip; any other row posts its value and
 * label. Values are "min-max" with an open end left empty, e.g. "20-".
 */
public abstract class SearchRangeFragment extends BaseFragment {

    private final String[] values;
    private final String[] names;
    private final TermEvent.TermType termType;
    /**
     * ClearEvent type that resets this panel; -1 resets every panel.
     */
    private final int clearType;
    private LinearLayout rangeRoot;

    protected SearchRangeFragment(String[] values, String[] names, TermEvent.TermType termType, int clearType) {
        this.values = values;
        this.names = names;
        this.termType = termType;
        this.clearType = clearType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rangeRoot = (LinearLayout) inflater.inflate(R.layout.search_range_fragment, container, false);
        for (int i = 0; i < values.length; i++) {
            View row = inflater.inflate(R.layout.search_item, rangeRoot, false);
            ((TextView) row.findViewById(R.id.item_tv)).setText(names[i]);
            row.setTag(i);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    select(index);
                    EventBus.getDefault().post(new TermEvent(values[index], index == 0 ? "" : names[index], termType));
                }
            });
            rangeRoot.addView(row);
        }
        select(0);
        return rangeRoot;
    }

    /**
     * Marks one row with the check mark, as the brand panel does, without posting anything.
     */
    private void select(int index) {
        for (int i = 0; i < rangeRoot.getChildCount(); i++) {
            TextView itemTv = (TextView) rangeRoot.getChildAt(i).findViewById(R.id.item_tv);
            itemTv.setSelected(i == index);
            itemTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, i == index ? R.drawable.assignment_body_selected_n : 0, 0);
        }
    }

    @Subscribe
    public void onEvent(ClearEvent clearEvent) {
        if (clearEvent.getType() == clearType || clearEvent.getType() == -1) {
            select(0);
        }
    }
}
