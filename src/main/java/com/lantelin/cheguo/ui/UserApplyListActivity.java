/*
 * Shows the signed-in user's application records in a pull-to-refresh list. onCreate sends a
 * logged-out user to the login screen and closes. Otherwise initView sets up the toolbar, an
 * empty-state view, the adapter, and a SwipeRefreshController that loads records for the account's
 * phone number. Each successful response replaces the adapter's data before the controller's
 * default handling runs.
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.UserApplyAdapter;
import com.lantelin.cheguo.api.GetMineRecordApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.BillListBean;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.helper.SwipeRefreshController;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;

public class UserApplyListActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.pull_refresh_rv)
    SmartSwipeRefreshLayout pullRefreshRv;

    private UserApplyAdapter userApplyAdapter;
    private SwipeRefreshController controller;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserApplyListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_apply_list_activity);
        ButterKnife.bind(this);
        // ButterKnife.bind runs before the login check, so the fields are bound even on the path
        // that finishes at once.
        if (!AppConfig.getAppConfig(this).isLogin()) {
            LoginActivity.startActivity(this, UIHelper.LoginType.USERAPPLY);
            finish();
        } else {
            initView();
        }
    }

    private void initView() {
        toolbar.setTitle(R.string.mine_apply);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        pullRefreshRv.initWithLinearLayout();
        View view = LayoutInflater.from(this).inflate(R.layout.user_apply_list_empty, null);
        // The empty view links to car selection, so a user with no applications can start one from
        // here.
        TextView goon = (TextView) view.findViewById(R.id.user_apply_list_goon);
        goon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarSelectActivity.startActivity(UserApplyListActivity.this);
            }
        });
        pullRefreshRv.setEmptyView(view);
        userApplyAdapter = new UserApplyAdapter(this);
        GetMineRecordApi api = new GetMineRecordApi();
        // Records are looked up by the account's phone number, read once when the screen is built.
        api.setPhone(AppConfig.getAppConfig(this).getAccount());
        pullRefreshRv.setAdapter(userApplyAdapter);
        controller = new SwipeRefreshController<BillListBean>(this, pullRefreshRv, api, userApplyAdapter) {
            @Override
            public boolean onSuccessResponse(BillListBean response) {
                // Each response replaces the list with its data; the controller's default result
                // is then returned unchanged.
                userApplyAdapter.setData(response.getData());
                return super.onSuccessResponse(response);
            }
        };
        // Starts the first load as soon as the list and controller are ready.
        controller.loadFirstPage_();
    }

}
