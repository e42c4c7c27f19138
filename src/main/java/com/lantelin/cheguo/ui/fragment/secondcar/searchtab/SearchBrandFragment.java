/*
 * Shows the car brands for the search screen in a pull-to-refresh list. When its view is created,
 * it builds the adapter and a SwipeRefreshController that loads the first page from
 * GetCarBrandApi. Each successful response is flattened from letter groups into single brand
 * beans, sorted with PinyinComparator and handed to the adapter. Tapping a brand reaches
 * selectCar, which posts a brand TermEvent. A ClearEvent of type 1002 or -1 clears the adapter's
 * selection. EventBus registration lasts from onCreate to onDestroy, while the view bindings last
 * only from onCreateView to onDestroyView.
 */
package com.lantelin.cheguo.ui.fragment.secondcar.searchtab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.SecondCarSearchAdapter;
import com.lantelin.cheguo.api.GetCarBrandApi;
import com.lantelin.cheguo.bean.CarBrandArr;
import com.lantelin.cheguo.bean.CarBrandBean;
import com.lantelin.cheguo.bean.CarBrandListBean;
import com.lantelin.cheguo.ui.fragment.secondcar.events.ClearEvent;
import com.lantelin.cheguo.ui.fragment.secondcar.events.TermEvent;
import com.lantelin.common.app.BaseFragment;
import com.lantelin.common.helper.SwipeRefreshController;
import com.lantelin.common.utils.L;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

/**
 * 搜索页车型品牌
 */
public class SearchBrandFragment extends BaseFragment implements SecondCarSearchAdapter.CarSelectClick {

    /**
     * Loads pages into the list; created in initController once the adapter exists.
     */
    private SwipeRefreshController controller;
    /**
     * Holds the flattened, sorted brand list and reports taps back through selectCar.
     */
    private SecondCarSearchAdapter carSelectAdapter;

    public static SearchBrandFragment newInstance() {
        SearchBrandFragment fragment = new SearchBrandFragment();
        return fragment;
    }

    @Bind(R.id.pull_refresh_rv)
    SmartSwipeRefreshLayout pullRefreshRv;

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

    @Subscribe
    public void onEvent(ClearEvent clearEvent) {
        // 1002 is the code that targets this brand list; -1 is also handled by
        // SearchSequenceFragment, so one -1 event clears every filter.
        if (clearEvent.getType() == 1002 || clearEvent.getType() == -1) {
            // Gives the adapter -1 as its selection and then redraws the list.
            carSelectAdapter.setSelect(-1);
            carSelectAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.search_brand_fragment, container, false);
        // Binding before return means pullRefreshRv is set by the time onViewCreated runs
        // initView.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        pullRefreshRv.initWithLinearLayout();
        carSelectAdapter = new SecondCarSearchAdapter(getActivity());
        // The adapter is created and attached before initController, because the controller
        // receives this same adapter instance.
        pullRefreshRv.setAdapter(carSelectAdapter);
        initController();
    }

    private void initController() {
        GetCarBrandApi api = new GetCarBrandApi();
        controller = new SwipeRefreshController<CarBrandListBean>(getActivity(), pullRefreshRv, api, carSelectAdapter) {

            @Override
            public boolean onSuccessResponse(CarBrandListBean response) {
                // Runs on every successful load: flatten, sort, replace the adapter's data,
                // redraw, then let the base controller finish handling the response.
                List<CarBrandBean> list = filledData(response.getData());
                Collections.sort(list, new PinyinComparator());
                carSelectAdapter.setData(list);
                carSelectAdapter.notifyDataSetChanged();
                return super.onSuccessResponse(response);
            }
        };
        // Starts the first request right away, so brands load as soon as the view exists.
        controller.loadFirstPage_();
    }

    /**
     * 展开品牌分组，非单个字母分组下的品牌标记为“#”
     */
    private List<CarBrandBean> filledData(List<CarBrandArr> data) {
        // Example: a group named "B" with two brands adds both beans unchanged, while a group
        // named "hot" adds its beans with pm set to "#". Beans from single-letter groups keep the
        // pm they arrived with, and the comparator sorts on that pm.
        List<CarBrandBean> mCarBrandList = new ArrayList<>();
        try {
            // An empty group list skips all work and returns an empty list.
            if (data.size() > 0) {
                TreeMap<String, Integer> map = new TreeMap<>();
                for (int i = 0; i < data.size(); i++) {
                    CarBrandArr carBrandArr = data.get(i);
                    String sortString = carBrandArr.getName();
                    List<CarBrandBean> list = carBrandArr.getCars();
                    for (CarBrandBean carBrandBean : list) {
                        // matches needs the whole name to be exactly one ASCII letter, so a name
                        // like "AB" or a digit falls into the "#" branch.
                        if (sortString.matches("[a-zA-Z]")) {
                            map.put(sortString.toUpperCase(), 0);
                        } else {
                            carBrandBean.setPm("#");
                            map.put("#", 0);
                        }
                        mCarBrandList.add(carBrandBean);
                    }
                }
                String[] strSet = new String[map.size()];
                map.keySet().toArray(strSet);
            }
        } catch (Exception e) {
            L.d(this.getClass().getName(), e);
        }
        return mCarBrandList;
    }

    /**
     * Equal pm values compare equal. Otherwise '@' sorts before everything and '#' after; other pm
     * values compare as strings, e.g. "A" < "B" < "#". pm must be non-null on both sides.
     */
    class PinyinComparator implements Comparator<CarBrandBean> {

        @Override
        public int compare(CarBrandBean o1, CarBrandBean o2) {
            if (o1.getPm().equals(o2.getPm())) {
                return 0;
            }
            if (o1.getPm().equals("@") || o2.getPm().equals("#")) {
                return -1;
            } else if (o1.getPm().equals("#") || o2.getPm().equals("@")) {
                return 1;
            } else {
                // String compareTo is case-sensitive, so lowercase pm values sort after every
                // uppercase one.
                return o1.getPm().compareTo(o2.getPm());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view field so the destroyed view is not used after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void selectCar(CarBrandBean carBrandBean) {
        // Sends brandcode as the term value and brandname as its display name.
        EventBus.getDefault().post(new TermEvent(carBrandBean.getBrandcode(), carBrandBean.getBrandname(), TermEvent.TermType.brand));
    }
}
