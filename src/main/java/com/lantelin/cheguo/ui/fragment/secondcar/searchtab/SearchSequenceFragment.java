/*
 * Drives the sort bar of the search screen. Each of four LinearLayouts has a label at child 0,
 * whose tag (when set) holds "asc" or "desc", and a TextView at child 1 that shows a check
 * drawable when the option is chosen. A click marks one option and clears the others, resets the
 * other tagged options to "asc", and flips the direction when the same option is tapped twice in a
 * row. It then posts a seque TermEvent with an order code. The other_tv toggle posts a source term
 * instead. ClearEvent codes 1000, 1001 and -1 reset the sort, the toggle, or both.
 */
package com.lantelin.cheguo.ui.fragment.secondcar.searchtab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.ui.fragment.secondcar.events.ClearEvent;
import com.lantelin.cheguo.ui.fragment.secondcar.events.TermEvent;
import com.lantelin.common.app.BaseFragment;
import com.lantelin.common.utils.StringUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页排序
 */
public class SearchSequenceFragment extends BaseFragment {

    @Bind(R.id.default_ll)
    LinearLayout defaultLl;
    @Bind(R.id.brand)
    LinearLayout brand;
    @Bind(R.id.price)
    LinearLayout price;
    @Bind(R.id.mileage)
    LinearLayout mileage;
    @Bind(R.id.other_tv)
    TextView otherTv;
    /**
     * Holds the four options in the order defultClick walks them; refilled each time the view is
     * created.
     */
    private List<LinearLayout> list = new ArrayList<>();
    /**
     * Id of the last clicked option; starts at 0, so the first tap on any option keeps its current
     * direction instead of flipping it.
     */
    private int lastId;

    public static SearchSequenceFragment newInstance() {
        SearchSequenceFragment fragment = new SearchSequenceFragment();
        return fragment;
    }

    private void setData() {
        // Emptied first, so a recreated view's options replace the old ones.
        list.clear();
        list.add(defaultLl);
        list.add(brand);
        list.add(price);
        list.add(mileage);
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
        View root = inflater.inflate(R.layout.search_sequence_fragment, container, false);
        ButterKnife.bind(this, root);
        // Must run after ButterKnife.bind, or the list would hold null fields.
        setData();
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows default as chosen when the view first appears; no TermEvent is posted for this.
        defaultLl.getChildAt(0).setSelected(true);
        ((TextView) defaultLl.getChildAt(1)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.assignment_body_selected_n, 0);
    }

    @OnClick({R.id.default_ll, R.id.brand, R.id.price, R.id.mileage})
    public void defultClick(View view) {
        for (LinearLayout linearLayout : list) {
            if (linearLayout.getId() == view.getId()) {
                linearLayout.getChildAt(0).setSelected(true);
                ((TextView) linearLayout.getChildAt(1)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.assignment_body_selected_n, 0);
                // Example: tapping price right after another price tap with tag "asc" sets the tag
                // to "desc", draws the arrow_n arrow, and judgeClick then posts "prcdesc". On a
                // first tap only the check mark changes.
                if (!StringUtils.isEmpty(linearLayout.getChildAt(0).getTag()) && lastId == view.getId()) {
                    if (StringUtils.isSame(linearLayout.getChildAt(0).getTag().toString(), "desc")) {
                        linearLayout.getChildAt(0).setTag("asc");
                    } else if (StringUtils.isSame(linearLayout.getChildAt(0).getTag().toString(), "asc")) {
                        linearLayout.getChildAt(0).setTag("desc");
                    }
                    selectItem(linearLayout.getChildAt(0));
                }
            } else {
                linearLayout.getChildAt(0).setSelected(false);
                ((TextView) linearLayout.getChildAt(1)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // Options with a tag that are not tapped fall back to "asc", so switching options
                // always starts the newly chosen one from whatever direction it was reset to.
                if (!StringUtils.isEmpty(linearLayout.getChildAt(0).getTag())) {
                    linearLayout.getChildAt(0).setTag("asc");
                    selectItem(linearLayout.getChildAt(0));
                }
            }
        }
        lastId = view.getId();
        // The cast holds because only the four LinearLayout ids are routed here.
        judgeClick((LinearLayout) view);
    }

    /**
     * Draws the direction arrow for a tagged label: "desc" gets arrow_n and "asc" gets arrow_h.
     * Any other tag leaves the drawable unchanged.
     */
    private void selectItem(View view) {
        if (!StringUtils.isEmpty(view.getTag())) {
            if (StringUtils.isSame(view.getTag().toString(), "desc")) {
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.assignment_body_arrow_n, 0);
            }
            if (StringUtils.isSame(view.getTag().toString(), "asc")) {
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.assignment_body_arrow_h, 0);
            }
        }
    }

    /**
     * Same marking and direction logic as defultClick but without judgeClick, so a reset from
     * ClearEvent changes the bar without posting a new sort term.
     */
    public void defultClick_(View view) {
        for (LinearLayout linearLayout : list) {
            if (linearLayout.getId() == view.getId()) {
                linearLayout.getChildAt(0).setSelected(true);
                ((TextView) linearLayout.getChildAt(1)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.assignment_body_selected_n, 0);
                if (!StringUtils.isEmpty(linearLayout.getChildAt(0).getTag()) && lastId == view.getId()) {
                    if (StringUtils.isSame(linearLayout.getChildAt(0).getTag().toString(), "desc")) {
                        linearLayout.getChildAt(0).setTag("asc");
                    } else if (StringUtils.isSame(linearLayout.getChildAt(0).getTag().toString(), "asc")) {
                        linearLayout.getChildAt(0).setTag("desc");
                    }
                    selectItem(linearLayout.getChildAt(0));
                }
            } else {
                linearLayout.getChildAt(0).setSelected(false);
                ((TextView) linearLayout.getChildAt(1)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (!StringUtils.isEmpty(linearLayout.getChildAt(0).getTag())) {
                    linearLayout.getChildAt(0).setTag("asc");
                    selectItem(linearLayout.getChildAt(0));
                }
            }
        }
        lastId = view.getId();
    }

    @OnClick(R.id.other_tv)
    public void otherClick(View view) {
        // Flips the toggle first; the value posted below is read from the new state.
        otherTv.setSelected(!otherTv.isSelected());
        // A selected toggle posts "2" as the source value, and an unselected one posts an empty
        // string.
        EventBus.getDefault().post(new TermEvent(otherTv.isSelected() ? "2" : "", "", TermEvent.TermType.source));
    }

    @Subscribe
    public void onEvent(ClearEvent clearEvent) {
        // Both checks are separate ifs, so -1 resets the sort bar and the toggle together.
        if (clearEvent.getType() == 1000 || clearEvent.getType() == -1) {
            defultClick_(defaultLl);
        }
        if (clearEvent.getType() == 1001 || clearEvent.getType() == -1) {
            otherTv.setSelected(false);
        }
    }

    /**
     * Builds the order code from the option id plus its label's tag: for example, price with tag
     * "asc" gives "prcasc", and brand with tag "desc" gives "regdesc". default_ll, or a tag that
     * is neither value, leaves the code as an empty string. The code is still posted in every
     * case.
     */
    private void judgeClick(LinearLayout view) {
        String order = "";
        switch (view.getId()) {
            case R.id.brand:
                if (StringUtils.isSame(view.getChildAt(0).getTag().toString(), "desc")) {
                    order = "regdesc";
                } else if (StringUtils.isSame(view.getChildAt(0).getTag().toString(), "asc")) {
                    order = "regasc";
                }
                break;
            case R.id.price:
                if (StringUtils.isSame(view.getChildAt(0).getTag().toString(), "desc")) {
                    order = "prcdesc";
                } else if (StringUtils.isSame(view.getChildAt(0).getTag().toString(), "asc")) {
                    order = "prcasc";
                }
                break;
            case R.id.mileage:
                if (StringUtils.isSame(view.getChildAt(0).getTag().toString(), "desc")) {
                    order = "kmdesc";
                } else if (StringUtils.isSame(view.getChildAt(0).getTag().toString(), "asc")) {
                    order = "kmasc";
                }
                break;
            default:
                break;
        }
        EventBus.getDefault().post(new TermEvent(order, "", TermEvent.TermType.seque));
    }

}
