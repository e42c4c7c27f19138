/*
 * Lists cities for picking, grouped by index letter, with hot cities and a side letter bar for
 * jumping. GetCityListApi is loaded once through SwipeRefreshController; filledData flattens and
 * tags the response, PinyinComparator sorts it, and the adapter receives it. A tap reaches
 * selectCity, which either returns the city to the caller or stores it in AppConfig and broadcasts
 * a city change, depending on the code extra read in onCreate.
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.CitySelectAdapter;
import com.lantelin.cheguo.api.GetCityListApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.CityBean;
import com.lantelin.cheguo.bean.CityCodeArrBean;
import com.lantelin.cheguo.bean.CityListBean;
import com.lantelin.cheguo.helper.BroadcastController;
import com.lantelin.cheguo.view.SideBarView;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.helper.SwipeRefreshController;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class CitySelectActivity extends BaseActivity implements CitySelectAdapter.CityItemClick {
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.pull_refresh_rv)
    SmartSwipeRefreshLayout pullRefreshRv;
    private CitySelectAdapter citySelectAdapter;

    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.rightLetter)
    SideBarView rightLetter;
    /**
     * 0 means the screen was opened by startActivity; any other value means it was opened for a
     * result.
     */
    private int code = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_select_activity);
        ButterKnife.bind(this);
        code = getIntent().getIntExtra("city_result_code", 0);
        toolbar.setTitle(R.string.location_city);
        // 标题
        setSupportActionBar(toolbar);
        // 开启返回菜单
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        initView();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CitySelectActivity.class);
        context.startActivity(intent);
    }

    /**
     * code serves only as the request code; the extra is always 1, so every launch from here takes
     * the result path in selectCity.
     */
    public static void startActivityResult(Fragment context, int code) {
        Intent intent = new Intent();
        intent.setClass(context.getActivity(), CitySelectActivity.class);
        intent.putExtra("city_result_code", 1);
        context.startActivityForResult(intent, code);
    }

    private void initView() {
        pullRefreshRv.initWithLinearLayout();
        citySelectAdapter = new CitySelectAdapter(this, this);
        pullRefreshRv.setAdapter(citySelectAdapter);
        rightLetter.setTextView(dialog);
        // 给侧边栏设置触摸监听，监听字母的触摸变化，返回选中字母
        rightLetter.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 选中字母的开始位置
                int position = citySelectAdapter.getPositionForSection(s);
                // A negative position skips the jump.
                if (position >= 0) {
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) pullRefreshRv.getRecyclerView().getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(position + 1, 0);
                }
                // The hot entry smooth-scrolls to the very top instead.
                if (StringUtils.isSame(s, "热")) {
                    pullRefreshRv.getRecyclerView().smoothScrollToPosition(0);
                }
            }
        });

        initController();
    }

    private void initController() {
        final GetCityListApi getCityListApi = new GetCityListApi();
        SwipeRefreshController<CityListBean> controller =
                new SwipeRefreshController<CityListBean>(this, pullRefreshRv,
                        getCityListApi, citySelectAdapter) {
                    @Override
                    public boolean onSuccessResponse(CityListBean response) {
                        // Cities are sorted by index code before setData, the hot cities go in
                        // through setCityTop, and super's result is returned only after the
                        // adapter is filled.
                        List<CityBean> cityList = filledData(response.getData().getCitylist());
                        Collections.sort(cityList, new PinyinComparator());
                        citySelectAdapter.setCityTop(response.getData().getHotcity());
                        citySelectAdapter.setData(cityList);
                        citySelectAdapter.notifyDataSetChanged();
                        return super.onSuccessResponse(response);
                    }
                };
        // Starts the single load that fills the screen.
        controller.loadFirstPage_();
    }

    @Override
    public void selectCity(CityBean cityBean) {
        // Each pick is reported to MobclickAgent as a city_select event with the city name, before
        // either path runs.
        HashMap<String, String> map = new HashMap<>();
        map.put("city_name", cityBean.getAreaname());
        MobclickAgent.onEvent(this, "city_select", map);
        // Result mode: the caller gets RESULT_OK and the CityBean, and the stored city is left
        // unchanged.
        if (code != 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("city_result_bean", cityBean);
            intent.putExtras(bundle);
            // The city is sent back as the serializable "city_result_bean".
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Direct mode: saves the city as the app's city and broadcasts the change before
            // closing.
            AppConfig.getAppConfig(this).setCity(cityBean);
            BroadcastController.sendCityChangeBroadcase();
            finish();
        }
    }

    @Override
    public void gvItemClick(CityBean cityBean) {
        // Hot city grid taps take the same path as list taps.
        selectCity(cityBean);
    }

    /**
     * Flattens the grouped cities into one list, gives each city its group's index code, and fills
     * the side bar with the codes found.
     */
    private List<CityBean> filledData(List<CityCodeArrBean> data) {
        List<CityBean> mCityList = new ArrayList<>();
        try {
            // Empty input returns an empty list and leaves the side bar untouched; null input
            // throws inside the try, is reported and also yields an empty list.
            if (data.size() <= 0) {
                return mCityList;
            }

            // The TreeMap keeps the codes unique and in char order; the hot key starts with a
            // space, which sorts before '#' and letters, so groups named a, b and ? give the bar '
            // 热', '#', 'A', 'B'.
            TreeMap<String, Integer> tm = new TreeMap<>();// 字母
            tm.put(" 热", 0);
            for (int i = 0; i < data.size(); i++) {
                CityCodeArrBean cityCodeArr = data.get(i);
                String sortString = cityCodeArr.getName();
                List<CityBean> cityBeen = cityCodeArr.getCity();
                for (CityBean item : cityBeen) {
                    // The group name must be exactly one letter: 'b' gives 'B', while 'AB' or a
                    // digit gives '#'.
                    if (sortString.matches("[a-zA-Z]")) {
                        item.setPyCode(sortString.toUpperCase());
                        tm.put(sortString.toUpperCase(), 0);
                    } else {
                        item.setPyCode("#");
                        tm.put("#", 0);
                    }
                    mCityList.add(item);
                }
            }
            String[] mWords = new String[tm.size()];
            tm.keySet().toArray(mWords);
            rightLetter.setScreen(mWords);
            rightLetter.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            MobclickAgent.reportError(this, e);
        }
        try {
            // The list is serialized only to log it in two halves; a 9-character string is cut at
            // 4, giving parts of 4 and 5 characters. A serialization failure makes the method
            // return null instead of the list.
            String jsonString = JSON.toJSONString(mCityList);
            L.d("jsonString1==", jsonString.substring(0, jsonString.length() / 2));
            L.d("jsonString2==", jsonString.substring(jsonString.length() / 2, jsonString.length()));
        } catch (Exception e) {
            L.e("AppConfig-creatJson", mCityList.getClass().getName() + "\n" + e.getMessage());
            mCityList = null;
        }
        return mCityList;
    }

    //处理字母排序
    class PinyinComparator implements Comparator<CityBean> {

        @Override
        public int compare(CityBean o1, CityBean o2) {
            // Equal codes compare equal. Otherwise "@" always sorts first and "#" always sorts
            // last, and other codes compare as strings, so "A" sorts before "B".
            if (o1.getPyCode().equals(o2.getPyCode())) {
                return 0;
            }
            // filledData assigns only letters and '#', so the '@' checks matter only for codes set
            // elsewhere.
            if (o1.getPyCode().equals("@")
                    || o2.getPyCode().equals("#")) {
                return -1;
            } else if (o1.getPyCode().equals("#")
                    || o2.getPyCode().equals("@")) {
                return 1;
            } else {
                return o1.getPyCode().compareTo(o2.getPyCode());
            }
        }
    }
}
