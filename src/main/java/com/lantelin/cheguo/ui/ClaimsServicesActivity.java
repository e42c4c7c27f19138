/*
 * Lists the current user's claim applications in a pull-to-refresh list and opens the detail
 * screen for a tapped item. onCreate binds the views, registers with the default EventBus and
 * calls initView. initView sets up the toolbar and adapter, then calls initController, which loads
 * the first page through GetClaimRecordApi. A ReceiverChangeEvent of type CLAIMSCHANGE repeats
 * that load, and onDestroy unregisters from the bus. If no user is logged in, the login screen
 * opens and this one finishes.
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.ClaimsServicesAdapter;
import com.lantelin.cheguo.api.GetClaimRecordApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.ClaimRecord;
import com.lantelin.cheguo.bean.ClaimRecordListBean;
import com.lantelin.cheguo.bean.UserBean;
import com.lantelin.cheguo.events.ReceiverChangeEvent;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.helper.SwipeRefreshController;
import com.lantelin.common.utils.L;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * @Filename: ClaimsServicesActivity.java
 * @Package: com.lantelin.cheguo.ui
 * @Description: 理赔申请列表
 */
public class ClaimsServicesActivity extends BaseActivity implements ClaimsServicesAdapter.ClaimsServicesItemClickListener {
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.pull_refresh_rv)
    SmartSwipeRefreshLayout pullRefreshRv;
    private ClaimsServicesAdapter claimsServicesAdapter;
    private UserBean userBean;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ClaimsServicesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.claims_services_activity);
        ButterKnife.bind(this);
        // Registration here is undone in onDestroy. The two must stay paired, or the bus keeps a
        // reference to a finished activity.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ReceiverChangeEvent claimsEvent) {//理赔
        // Only CLAIMSCHANGE triggers a reload; other change types are ignored.
        switch (claimsEvent.getChangeType()) {
            case CLAIMSCHANGE:
                L.d("ReceiverChangeEvent", "ClaimsServicesActivity-CLAIMSCHANGE");
                initController();
                break;
        }
    }

    private void initView() {
        toolbar.setTitle(R.string.claims_text);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        claimsServicesAdapter = new ClaimsServicesAdapter(this, this);
        pullRefreshRv.initWithLinearLayout();
        pullRefreshRv.setAdapter(claimsServicesAdapter);
        pullRefreshRv.setEmptyStr(getString(R.string.claims_empty_title));
        pullRefreshRv.setEmptyImageID(R.drawable.empty_claims_reply_list);
        initController();
    }

    /**
     * Called from initView and from each CLAIMSCHANGE event. Each call reads the user again and
     * builds a fresh controller, so a user who has logged out by the time of an event is sent to
     * login.
     */
    private void initController() {
        userBean = AppConfig.getAppConfig(this).getUserInfo();
        if(userBean==null){
            LoginActivity.startActivity(this, UIHelper.LoginType.CLAIMSSERVICESLIST);
            finish();
        }else {
            GetClaimRecordApi getClaimRecordApi = new GetClaimRecordApi();
            getClaimRecordApi.setUserid(userBean.getUserid()+"");
            // The controller gets the list view, the request and the adapter. The override puts
            // the returned list into the adapter and redraws it, then returns whatever the base
            // handling decides.
            SwipeRefreshController<ClaimRecordListBean> swipeRefreshController = new SwipeRefreshController<ClaimRecordListBean>(this, pullRefreshRv, getClaimRecordApi, claimsServicesAdapter) {
                @Override
                public boolean onSuccessResponse(ClaimRecordListBean response) {
                    claimsServicesAdapter.setData(response.getData());
                    claimsServicesAdapter.notifyDataSetChanged();
                    return super.onSuccessResponse(response);
                }
            };
            // Requests the first page right away, both when the screen opens and on each refresh
            // event.
            swipeRefreshController.loadFirstPage_();
        }
    }

    @Override
    public void itemClick(ClaimRecord claimRecord) {
        ClaimsInfoActivity.startActivity(this, claimRecord);
    }

}
