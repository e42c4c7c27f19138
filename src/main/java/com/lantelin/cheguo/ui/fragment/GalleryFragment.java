package com.lantelin.cheguo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.GalleryAdapter;
import com.lantelin.cheguo.api.GetGalleryApi;
import com.lantelin.cheguo.bean.GalleryListBean;
import com.lantelin.common.app.BaseFragment;
import com.lantelin.common.helper.SwipeRefreshController;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务页签：a grid of service entries from the treasure-box API.
 */
public class GalleryFragment extends BaseFragment {

    private static final int COLUMNS = 3;

    private GalleryAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.gallery_fragment, container, false);
        ((CenterTitleToolbar) root.findViewById(R.id.toolbar)).setTitle(R.string.tab_gallery);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SmartSwipeRefreshLayout pullRefreshRv = (SmartSwipeRefreshLayout) view.findViewById(R.id.pull_refresh_rv);
        pullRefreshRv.setLayoutManager(new GridLayoutManager(getActivity(), COLUMNS));
        adapter = new GalleryAdapter(getActivity());
        pullRefreshRv.setAdapter(adapter);
        SwipeRefreshController controller = new SwipeRefreshController<GalleryListBean>(getActivity(), pullRefreshRv, new GetGalleryApi(), adapter) {
            @Override
            public boolean onSuccessResponse(GalleryListBean response) {
                if (response.getData() != null) {
                    adapter.setData(fillLastRow(response.getData()));
                }
                return super.onSuccessResponse(response);
            }
        };
        controller.loadFirstPage_();
    }

    /**
     * Pads the last grid row with blank cells: order 999999 hides the icon and action -1 does
     * nothing when tapped.
     */
    private List<GalleryListBean.DataEntity> fillLastRow(List<GalleryListBean.DataEntity> data) {
        List<GalleryListBean.DataEntity> list = new ArrayList<>(data);
        while (list.size() % COLUMNS != 0) {
            list.add(new GalleryListBean.DataEntity(999999, null, "", -1, null, null, false, null));
        }
        return list;
    }
}
