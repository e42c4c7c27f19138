/*
 * Lists the car models of one brand code, which the response groups by year. onCreate reads the
 * code from the arguments. onCreateView binds the views, sets up the toolbar and root touch
 * handling, and adds a close menu only when the host is a CarSelectActivity. initView loads the
 * models through a SwipeRefreshController. filledData flattens the year groups, keeps only cars
 * with an id and stamps each with its year. Tapping a valid model opens CarLoanActivity with its
 * car id and finishes the current activity. The back arrow's behaviour depends on the host.
 */
package com.lantelin.cheguo.ui.fragment.carselect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.CarTypeAdapter;
import com.lantelin.cheguo.api.GetCarsByBrandCodeApi;
import com.lantelin.cheguo.bean.CarType;
import com.lantelin.cheguo.bean.CarTypeArr;
import com.lantelin.cheguo.bean.CarTypeListBean;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.cheguo.ui.CarLoanActivity;
import com.lantelin.cheguo.ui.CarSelectActivity;
import com.lantelin.common.app.BaseFragment;
import com.lantelin.common.helper.SwipeRefreshController;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型选择
 */

public class CarTypeSelectFragment extends BaseFragment implements CarTypeAdapter.ItemClickListener, View.OnTouchListener {
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.pull_refresh_rv)
    SmartSwipeRefreshLayout pullRefreshRv;
    /**
     * Null if the fragment was created without arguments; sent as-is with the request.
     */
    private String brandcode;
    private CarTypeAdapter carTypeAdapter;

    public static CarTypeSelectFragment newInstance(String brandcode) {
        CarTypeSelectFragment fragment = new CarTypeSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("brandcode", brandcode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            brandcode = bundle.getString("brandcode");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.cartype_select_fragment, container, false);
        ButterKnife.bind(this, root);
        toolbar.setTitle(R.string.car_type_select_title);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        setUpButton_(toolbar);
        // onTouch returns true, so every touch reaching the root view is consumed here.
        root.setOnTouchListener(this);
        // The menu exists only in CarSelectActivity because onOptionsItemSelected casts the host
        // to that type.
        if (getActivity() instanceof CarSelectActivity) {
            setHasOptionsMenu(true);
        }
        return root;
    }

    protected void setUpButton_(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside CarLoanActivity the activity's own back handling decides. Elsewhere the
                // fragment back stack is popped, and the activity finishes only when there was
                // nothing to pop.
                if (getActivity() instanceof CarLoanActivity) {
                    getActivity().onBackPressed();
                } else {
                    if (!getFragmentManager()
                            .popBackStackImmediate()) {
                        getActivity().finish();
                    }
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the close action to the toolbar menu.
        inflater.inflate(R.menu.car_type_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so each selection is reported as handled, even ids not
        // listed here.
        switch (item.getItemId()) {
            // Closes the host's drawers instead of navigating back.
            case R.id.action_close:
                ((CarSelectActivity) getActivity()).closeDrawers();
                break;
        }
        return true;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        pullRefreshRv.initWithLinearLayout();
        carTypeAdapter = new CarTypeAdapter(getActivity(), this);
        pullRefreshRv.setAdapter(carTypeAdapter);
        GetCarsByBrandCodeApi api = new GetCarsByBrandCodeApi();
        // The brand code must be set before loadFirstPage_ sends the request.
        api.setBrandcode(brandcode);
        SwipeRefreshController<CarTypeListBean> controller = new SwipeRefreshController<CarTypeListBean>(getActivity(), pullRefreshRv, api, carTypeAdapter) {
            @Override
            public boolean onSuccessResponse(CarTypeListBean response) {
                List<CarType> list = filledData(response.getData());
                carTypeAdapter.setData(list);
                carTypeAdapter.notifyDataSetChanged();
                return super.onSuccessResponse(response);
            }
        };
        controller.loadFirstPage_();
    }

    /**
     * For example, a year group whose cars are one with an id, one with an empty carid and one
     * empty by StringUtils.isEmpty yields one row, set to that group's year. On an exception the
     * rows gathered so far are returned.
     */
    private List<CarType> filledData(List<CarTypeArr> data) {
        List<CarType> mCarTypeList = new ArrayList<>();
        try {
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    List<CarType> list = data.get(i).getCars();
                    List<CarType> validCars = new ArrayList<>();
                    // Groups with no cars add nothing.
                    if (list.size() > 0) {
                        for (CarType carType : list) {
                            if (!StringUtils.isEmpty(carType) && !StringUtils.isEmpty(carType.getCarid())) {
                                carType.setYears(data.get(i).getYear());
                                validCars.add(carType);
                            }
                        }
                        mCarTypeList.addAll(validCars);
                    }
                }
            }
        } catch (Exception ex) {
            L.d(this.getClass().getName(), ex);
        }
        return mCarTypeList;
    }


    /**
     * 车型的点击事件
     *
     * @param carType
     */
    @Override
    public void itemClick(CarType carType) {
        // Repeats the filter's rule, so a car without an id never opens the loan screen.
        if (StringUtils.isEmpty(carType) || StringUtils.isEmpty(carType.getCarid())) {
            UIHelper.ToastMessage(getActivity(), R.string.car_type_select_empty);
        } else {
            // Opens the loan screen for this car id, then finishes the host activity so this
            // selection flow is left.
            CarLoanActivity.startActivity(getActivity(), carType.getCarid(), null);
            getActivity().finish();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
