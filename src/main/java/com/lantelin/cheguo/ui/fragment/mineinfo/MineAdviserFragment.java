/*
 * Shows the logged-in user's advisers in a pull-to-refresh list under a toolbar. onCreateView
 * inflates and binds the views. onViewCreated then runs initView, which does one of two things: it
 * sends the user to login and finishes the host activity, or it wires the adapter, an empty view
 * and a SwipeRefreshController around GetMineAdviserApi and loads the first page. Each successful
 * response fills the adapter before the controller's own handling runs, and the views are unbound
 * in onDestroyView.
 */
package com.lantelin.cheguo.ui.fragment.mineinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.MineAdviserAdapter;
import com.lantelin.cheguo.api.GetMineAdviserApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.MineAdviserBean;
import com.lantelin.cheguo.bean.UserBean;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.cheguo.ui.LoginActivity;
import com.lantelin.cheguo.ui.WebViewActivity;
import com.lantelin.common.app.BaseFragment;
import com.lantelin.common.helper.SwipeRefreshController;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;

public class MineAdviserFragment extends BaseFragment {
    private SwipeRefreshController controller;
    private MineAdviserAdapter mineAdviserAdapter;
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.pull_refresh_rv)
    SmartSwipeRefreshLayout pullRefreshRv;


    public static MineAdviserFragment newInstance() {
        MineAdviserFragment fragment = new MineAdviserFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // layout文件是外部的，要通过layoutInflater
        View root = inflater.inflate(R.layout.mine_adviser_fragment, container, false);
        // Binding must come first, because toolbar stays null until then.
        ButterKnife.bind(this, root);
        // The host activity must be an AppCompatActivity, because the toolbar is installed as its
        // support action bar.
        toolbar.setTitle(R.string.mine_adviser);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        setUpButton(toolbar);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs here, after onCreateView has bound the views it uses.
        initView();
    }

    private void initView() {
        // Either no login or an empty stored user sends the user to login with the ADVISER type
        // and finishes the host activity; in both cases no list or controller is set up.
        if (!AppConfig.getAppConfig(getActivity()).isLogin()) {
            //登录
            LoginActivity.startActivity(getActivity(), UIHelper.LoginType.ADVISER);
            getActivity().finish();
        } else {
            UserBean userBean = AppConfig.getAppConfig(getActivity()).getUserInfo();
            if (StringUtils.isEmpty(userBean)) {
                LoginActivity.startActivity(getActivity(), UIHelper.LoginType.ADVISER);
                getActivity().finish();
            } else {

                pullRefreshRv.initWithLinearLayout();
                mineAdviserAdapter = new MineAdviserAdapter(getActivity());
                pullRefreshRv.setAdapter(mineAdviserAdapter);
                // The empty view's button opens a web page at the mine_adviser_url string, with
                // the first two arguments empty.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.mine_adviser_empty, null);
                view.findViewById(R.id.goon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.startActivity(getActivity(), "", "", getString(R.string.mine_adviser_url));
                    }
                });
                pullRefreshRv.setEmptyView(view);

                // The request is keyed by the stored user's id, with the stored account sent as
                // the phone.
                GetMineAdviserApi api = new GetMineAdviserApi();
                api.setUserid(userBean.getUserid());
                api.setPhone(AppConfig.getAppConfig(getActivity()).getAccount());
                controller = new SwipeRefreshController<MineAdviserBean>(getActivity(), pullRefreshRv, api, mineAdviserAdapter) {
                    @Override
                    public boolean onSuccessResponse(MineAdviserBean response) {
                        // The data reaches the adapter first; the method returns whatever the
                        // controller's default handling returns.
                        mineAdviserAdapter.setData(response.getData());
                        return super.onSuccessResponse(response);
                    }
                };
                controller.loadFirstPage_();

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
