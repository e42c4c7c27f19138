/*
 * Shows every car brand in a refreshable list, with a side letter bar for jumping to a section.
 * onCreateView inflates and binds the layout and sets up the toolbar. onViewCreated then calls
 * initView, which wires the adapter and the letter bar and starts the first load through a
 * SwipeRefreshController. On success, filledData flattens the grouped response into brand rows and
 * gathers the section keys for the side bar. The rows are then sorted with PinyinComparator and
 * handed to the adapter. The controller is kept in a field so that onDestroy can close it.
 */
package com.lantelin.cheguo.ui.fragment.carselect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.CarSelectAdapter;
import com.lantelin.cheguo.api.GetCarBrandApi;
import com.lantelin.cheguo.bean.CarBrandArr;
import com.lantelin.cheguo.bean.CarBrandBean;
import com.lantelin.cheguo.bean.CarBrandListBean;
import com.lantelin.cheguo.ui.CarSelectActivity;
import com.lantelin.cheguo.view.SideBarView;
import com.lantelin.common.app.BaseFragment;
import com.lantelin.common.helper.SwipeRefreshController;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

/**
 * 品牌筛选
 */

public class CarBrandSelectFragment extends BaseFragment {
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.pull_refresh_rv)
    SmartSwipeRefreshLayout pullRefreshRv;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.rightLetter)
    SideBarView rightLetter;
    /**
     * One adapter is shared by the list, the letter-bar listener (for section positions) and the
     * controller's success callback.
     */
    private CarSelectAdapter carSelectAdapter;
    /**
     * Stays null until initController runs, which is why onDestroy checks it before closing.
     */
    private SwipeRefreshController controller;

    /**
     * Takes no arguments because this screen always loads the full brand list.
     */
    public static CarBrandSelectFragment newInstance() {
        CarBrandSelectFragment fragment = new CarBrandSelectFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.carbrand_select_fragment, container, false);
        // Must come before any use of toolbar or the other bound fields, which are null until
        // binding.
        ButterKnife.bind(this, root);
        toolbar.setTitle(R.string.car_select_title);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        setUpButton_(toolbar);
        return root;
    }

    /**
     * The back arrow finishes the whole host activity instead of popping a fragment.
     */
    protected void setUpButton_(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView touches the bound views, so it runs only once the view hierarchy exists.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // controller is null if the view was never created, for example when the fragment is
        // destroyed before onViewCreated.
        if (controller != null)
            controller.close();
    }

    private void initView() {
        pullRefreshRv.initWithLinearLayout();
        // The second argument casts the host to CarSelectActivity, so hosting this fragment in any
        // other activity throws ClassCastException here.
        carSelectAdapter = new CarSelectAdapter(getActivity(), (CarSelectActivity) getActivity());
        pullRefreshRv.setAdapter(carSelectAdapter);
        //右侧按钮
        rightLetter.setTextView(dialog);
        rightLetter.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A negative position means no row belongs to that letter, and then the list is
                // not moved.
                int position = carSelectAdapter.getPositionForSection(s);
                if (position >= 0) {
                    ((LinearLayoutManager) pullRefreshRv.getRecyclerView().getLayoutManager())
                            .scrollToPositionWithOffset(position, 0);
                }
                // Touching "#" also jumps to the first row, and this runs after any section scroll
                // above.
                if (StringUtils.isSame(s, "#")) {
                    pullRefreshRv.getRecyclerView().scrollToPosition(0);
                }
            }
        });
        initController();
    }

    private void initController() {
        GetCarBrandApi api = new GetCarBrandApi();
        // Subclasses the controller only to reshape the response before the base success handling
        // runs.
        controller = new SwipeRefreshController<CarBrandListBean>(getActivity(), pullRefreshRv, api, carSelectAdapter) {
            @Override
            public boolean onSuccessResponse(CarBrandListBean response) {
                // The flattened rows must be sorted before setData, because the adapter's section
                // positions are looked up by index in this order.
                List<CarBrandBean> list = filledData(response.getData());
                Collections.sort(list, new PinyinComparator());
                carSelectAdapter.setData(list);
                carSelectAdapter.notifyDataSetChanged();
                // Defers to the base handling after the adapter already holds the new rows.
                return super.onSuccessResponse(response);
            }
        };
        // Starts the first request; afterwards the controller drives any further refreshes of
        // pullRefreshRv.
        controller.loadFirstPage_();
    }

    /**
     * Each group's name is the section key for all of its cars. Any exception, such as a null
     * list, is logged, and the rows collected up to that point are returned.
     */
    private List<CarBrandBean> filledData(List<CarBrandArr> data) {
        List<CarBrandBean> mCarBrandList = new ArrayList<>();

        try {
            if (data.size() > 0) {
                // Used only as a sorted set of section keys; the values are ignored. Natural
                // String order puts "#" before "A", so the side bar lists "#" first.
                TreeMap<String, Integer> map = new TreeMap<>();
                for (int i = 0; i < data.size(); i++) {
                    CarBrandArr carBrandArr = data.get(i);
                    String sortString = carBrandArr.getName();
                    List<CarBrandBean> list = carBrandArr.getCars();
                    for (CarBrandBean carBrandBean : list) {
                        // matches needs the whole name to be exactly one ASCII letter. "b" becomes
                        // key "B"; "AB" or "" becomes "#", and that group's rows get pm "#". Rows
                        // of letter groups keep the pm they arrived with.
                        if (!sortString.matches("[a-zA-Z]")) {
                            carBrandBean.setPm("#");
                            map.put("#", 0);
                        } else {
                            map.put(sortString.toUpperCase(), 0);
                        }
                        mCarBrandList.add(carBrandBean);
                    }
                }
                // Copies the sorted keys, for example {"#", "A", "B"}, into the array the side bar
                // displays.
                String[] strSet = new String[map.size()];
                map.keySet().toArray(strSet);
                // The response can arrive after the fragment has been detached or its views
                // unbound, so the side bar is updated only while both still exist.
                if (getActivity() != null && rightLetter != null) {
                    rightLetter.setScreen(strSet);
                    rightLetter.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {
            L.d(this.getClass().getName(), ex);
        }
        // Empty when data is empty or when the first group fails.
        return mCarBrandList;
    }

    /**
     * Rows with equal pm compare equal. Rows with pm '@' sort first and rows with pm '#' sort last.
     * All other rows are ordered by pm in String order.
     */
    class PinyinComparator implements Comparator<CarBrandBean> {

        @Override
        public int compare(CarBrandBean o1, CarBrandBean o2) {
            // Every row needs a non-null pm here, because equals is called on it.
            if (o1.getPm().equals(o2.getPm())) {
                return 0;
            }
            if (o1.getPm().equals("@")
                    || o2.getPm().equals("#")) {
                return -1;
            } else if (o1.getPm().equals("#")
                    || o2.getPm().equals("@")) {
                return 1;
            } else {
                // With neither side "@" nor "#", plain String order applies: "B" vs "C" is
                // negative. "#" never reaches this line, which is how it ends up last even though
                // '#' sorts before letters as a String.
                return o1.getPm().compareTo(o2.getPm());
            }
        }
    }
}
