/*
 * Lists the car series of one brand, whose id and display name arrive as fragment arguments.
 * onCreate reads those arguments and onCreateView binds the views and titles the toolbar with the
 * name. onViewCreated builds the adapter and a controller that requests the series for that brand
 * id. On success, each manufacturer group's children are flattened into one list, each tagged with
 * its group's parent, and shown. Tapping a row that has a brand code opens the model fragment for
 * that code; otherwise a toast is shown.
 */
package com.lantelin.cheguo.ui.fragment.carselect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.CarSeriesAdapter;
import com.lantelin.cheguo.api.GetCarManuByBrandIdApi;
import com.lantelin.cheguo.bean.CarBrandBean;
import com.lantelin.cheguo.bean.CarManuInfo;
import com.lantelin.cheguo.bean.CarSeriesListBean;
import com.lantelin.cheguo.helper.UIHelper;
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
 * 车系选择
 */

public class CarSeriesSelectFragment extends BaseFragment implements CarSeriesAdapter.CarSeriesClick, View.OnTouchListener {

    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.pull_refresh_rv)
    SmartSwipeRefreshLayout pullRefreshRv;
    /**
     * Read from the arguments in onCreate and used as the toolbar title.
     */
    private String carName;
    /**
     * Sent to the series request; stays 0 when no arguments were set.
     */
    private int carBrandId;
    private CarSeriesAdapter carSeriesAdapter;

    /**
     * The values travel in the arguments Bundle, so they are restored whenever the system
     * re-creates the fragment.
     */
    public static CarSeriesSelectFragment newInstance(int carBrandId, String carName) {
        CarSeriesSelectFragment fragment = new CarSeriesSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("carBrandId", carBrandId);
        bundle.putString("carName", carName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, carBrandId stays 0 and carName null, which gives an untitled toolbar.
        if (bundle != null) {
            carBrandId = bundle.getInt("carBrandId");
            carName = bundle.getString("carName");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.carseries_select_fragment, container, false);
        ButterKnife.bind(this, root);
        toolbar.setTitle(carName);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        setUpButton_(toolbar);
        return root;
    }

    /**
     * The back arrow delegates to the host's backBtnClick, which assumes the host is a
     * CarSelectActivity.
     */
    protected void setUpButton_(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CarSelectActivity) getActivity()).backBtnClick();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        pullRefreshRv.initWithLinearLayout();
        // Passing this makes row taps arrive in itemClick.
        carSeriesAdapter = new CarSeriesAdapter(getActivity(), this);
        pullRefreshRv.setAdapter(carSeriesAdapter);
        GetCarManuByBrandIdApi api = new GetCarManuByBrandIdApi();
        // The brand id must be set before loadFirstPage_ sends the request.
        api.setBrandid(carBrandId);
        SwipeRefreshController<CarSeriesListBean> controller = new SwipeRefreshController<CarSeriesListBean>(getActivity(), pullRefreshRv, api, carSeriesAdapter) {
            @Override
            public boolean onSuccessResponse(CarSeriesListBean response) {
                // The manufacturer groups sit one level deeper, under getManuInfo, than in the
                // brand response.
                List<CarBrandBean> list = filledData(response.getData().getManuInfo());
                carSeriesAdapter.setData(list);
                carSeriesAdapter.notifyDataSetChanged();
                return super.onSuccessResponse(response);
            }
        };
        controller.loadFirstPage_();
    }

    /**
     * Keeps group order. For example, groups with 2 and 3 children yield 5 rows, each carrying its
     * own group's parent. An exception is logged and the rows gathered so far are returned.
     */
    private List<CarBrandBean> filledData(List<CarManuInfo> data) {
        List<CarBrandBean> mCarBrandList = new ArrayList<>();
        try {
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    List<CarBrandBean> list = data.get(i).getChild();
                    for (CarBrandBean carBrandBean : list) {
                        // Changes the response beans in place, so the adapter receives the same
                        // objects with parent filled in.
                        carBrandBean.setParent(data.get(i).getParent());
                    }
                    mCarBrandList.addAll(list);
                }
            }
        } catch (Exception ex) {
            L.d(this.getClass().getName(), ex);
        }
        return mCarBrandList;
    }

    @Override
    public void itemClick(CarBrandBean carBrandBean) {
        // A row with no brand code cannot be used to look up models, so the user only sees a
        // message.
        if (StringUtils.isEmpty(carBrandBean.getBrandcode())) {
            UIHelper.ToastMessage(getActivity(), R.string.car_series_select_empty);
        } else {
            // The brand code becomes the model fragment's argument, which it sends with its own
            // request.
            startFragment(CarTypeSelectFragment.newInstance(carBrandBean.getBrandcode()));
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
