/*
 * Home tab showing the selected city and a pull-to-refresh list. The first page is loaded through
 * a SwipeRefreshController built on HomeApi. Each successful response replaces the adapter data
 * and then posts two further requests, for banner ads and for a system notice. Their results are
 * fed into the same adapter. Views are bound and EventBus is registered in onCreateView and
 * released in onDestroyView, so city change events update the label only while the view exists.
 */
package com.lantelin.cheguo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.HomeInfoAdapter;
import com.lantelin.cheguo.api.GetAppBannerInfoApi;
import com.lantelin.cheguo.api.GetSystemNoticeApi;
import com.lantelin.cheguo.api.HomeApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.AdListBean;
import com.lantelin.cheguo.bean.CityBean;
import com.lantelin.cheguo.bean.HomeBean;
import com.lantelin.cheguo.bean.WaitCardNoticeBean;
import com.lantelin.cheguo.events.ReceiverChangeEvent;
import com.lantelin.cheguo.ui.CitySelectActivity;
import com.lantelin.common.app.BaseFragment;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.helper.SwipeRefreshController;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @Bind(R.id.location_city)
    TextView locationCity;
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.pull_refresh_rv)
    SmartSwipeRefreshLayout pullRefreshRv;
    private HomeApi homeApi;
    private SwipeRefreshController<HomeBean> controller;
    /**
     * Rebuilt on every successful response, so it never holds more than the latest response.
     */
    private List<HomeBean> list;
    private HomeInfoAdapter homeInfoAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.home_fragment, container, false);
        // Must run before any bound field is used; toolbar and pullRefreshRv are null until then.
        ButterKnife.bind(this, root);
        // Registered with each view, as onDestroyView unregisters.
        EventBus.getDefault().register(this);

        toolbar.setTitle(R.string.home_title);

        // Prepares the list layout before initView attaches the adapter in onViewCreated.
        pullRefreshRv.initWithLinearLayout();
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. EventBus is also unregistered here, so city events stop
        // arriving once the view is gone, until onCreateView registers again.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    private void initView(final View view) {
        setCity();
        homeApi = new HomeApi();
        homeInfoAdapter = new HomeInfoAdapter(getActivity());
        pullRefreshRv.setAdapter(homeInfoAdapter);
        // The anonymous subclass fills the adapter itself and then returns the base class's
        // result, keeping the controller's own handling of the response.
        controller = new SwipeRefreshController<HomeBean>(getActivity(), pullRefreshRv, homeApi, homeInfoAdapter) {

            @Override
            public boolean onSuccessResponse(HomeBean response) {
                // A fresh one-element list means a refresh replaces the shown data instead of
                // appending to it.
                list = new ArrayList<>();
                homeInfoAdapter.setAdTitle(response.getData().getLoansuccessnum());
                list.add(response);
                homeInfoAdapter.setData(list);
                L.d("SwipeRefreshController");
                // Ads and notice are requested again after each successful response, not only the
                // first.
                loadAdInfo(view);
                loadNoticeInfo(view);
                return super.onSuccessResponse(response);
            }


        };
        controller.loadFirstPage_();
    }

    private void loadAdInfo(View view) {
        // Posting to the view queues the request on the main thread after the current work
        // finishes.
        view.post(new Runnable() {
            @Override
            public void run() {
                GetAppBannerInfoApi api = new GetAppBannerInfoApi();
                HttpClient.newInstance(getActivity()).request(
                        api,
                        new BeanRequest.SuccessListener<AdListBean>() {
                            @Override
                            public void onResponse(AdListBean response) {
                                homeInfoAdapter.setAdBeanList(response.getData());
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On failure the adapter receives null instead of a list.
                                homeInfoAdapter.setAdBeanList(null);
                            }
                        });
            }
        });
    }

    private void loadNoticeInfo(View view) {
        // WelcomeActivity sets this to "false" at launch. Only a value that
        // StringUtils.parseBoolean reads as true skips the notice request.
        String noticeInView = AppConfig.getAppConfig(getActivity()).getProperty("home_notice_inview");
        if(!StringUtils.parseBoolean(noticeInView)) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    GetSystemNoticeApi getSystemNoticeApi = new GetSystemNoticeApi();
                    getSystemNoticeApi.setType(0);
                    HttpClient.newInstance(getActivity()).request(getSystemNoticeApi, new BeanRequest.SuccessListener<WaitCardNoticeBean>() {
                        @Override
                        public void onResponse(WaitCardNoticeBean response) {
                            // Example: title "A" and content "B" give "A:B"; a response with no
                            // data gives an empty string, while a request error passes null.
                            homeInfoAdapter.setNotice(null != response.getData() ? response.getData().getTitle() + ":" + response.getData().getContent() : "");
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            homeInfoAdapter.setNotice(null);
                        }
                    });
                }
            });
        }
    }

    @Subscribe
    public void onEvent(ReceiverChangeEvent receiverChangeEvent) {
        // Only CITYCHANGE is handled; other change types are ignored here.
        switch (receiverChangeEvent.getChangeType()) {
            case CITYCHANGE:
                L.d("ReceiverChangeEvent", "HomeFragment-CITYCHANGE");
                setCity();
                break;

            default:
                break;
        }
    }

    /**
     * Reads the current city from AppConfig and shows its area name. It is called once in initView
     * and again on each CITYCHANGE event.
     */
    public void setCity() {
        CityBean beanCity = AppConfig.getAppConfig(getActivity()).getCityBean();
        locationCity.setText(beanCity.getAreaname());
    }

    @OnClick(R.id.location_city)
    public void cityClick() {

        // Only opens the picker; the label is refreshed later through onEvent when a CITYCHANGE
        // event is posted.
        CitySelectActivity.startActivity(getActivity());
    }
}
