/*
 * Lists the logged-in user's second-car applications in a pull-to-refresh view. A visitor who is
 * not logged in, or who has no stored user info, is sent to login with type USERSECONDCARAPPLY and
 * this screen closes. Only after both checks pass does initView run: it builds an empty-state view
 * whose button posts a screen-change event and closes this activity. It then starts the list
 * request with the user id and account phone, feeding each successful response to the adapter.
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
import com.lantelin.cheguo.api.GetMySecondCarListApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.BillListBean;
import com.lantelin.cheguo.bean.UserBean;
import com.lantelin.cheguo.events.ActivityChangeEvent;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.helper.SwipeRefreshController;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;

import de.greenrobot.event.EventBus;

public class UserSecondCarApplyListActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.pull_refresh_rv)
    SmartSwipeRefreshLayout pullRefreshRv;
    private UserApplyAdapter userApplyAdapter;
    private SwipeRefreshController controller;
    /**
     * Set in onCreate only once the login checks pass. initView reads its user id, so initView
     * must not run before this is set.
     */
    private UserBean userBean;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserSecondCarApplyListActivity.class);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_apply_list_activity);
        ButterKnife.bind(this);

        if (!AppConfig.getAppConfig(this).isLogin()) {
            LoginActivity.startActivity(this, UIHelper.LoginType.USERSECONDCARAPPLY);
            finish();
        } else {
            userBean = AppConfig.getAppConfig(this).getUserInfo();
            // This second check covers a login flag that is set while the stored user info is
            // missing. That case also goes back to login rather than reaching initView.
            if (StringUtils.isEmpty(userBean)) {
                LoginActivity.startActivity(UserSecondCarApplyListActivity.this,
                    UIHelper.LoginType.USERSECONDCARAPPLY);
                finish();
            } else {
                initView();
            }
        }
    }

    private void initView() {
        toolbar.setTitle(R.string.mine_secondcar_apply_customer);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);

        pullRefreshRv.initWithLinearLayout();

        View view = LayoutInflater.from(this).inflate(R.layout.user_apply_list_empty, null);
        TextView goon = (TextView) view.findViewById(R.id.user_apply_list_goon);
        goon.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                // The event is posted before finish, so a subscriber can change the main screen to
                // MAINSECONDCAE as this screen closes.
                EventBus.getDefault().post(new ActivityChangeEvent(UIHelper.UICHANGETYPE.MAINSECONDCAE));
                finish();
            }
        });
        // The empty view is shown by the list in place of rows when there is no data.
        pullRefreshRv.setEmptyView(view);

        userApplyAdapter = new UserApplyAdapter(this);
        userApplyAdapter.setType(10);

        GetMySecondCarListApi api = new GetMySecondCarListApi();
        api.setUserid(userBean.getUserid());
        api.setPhone(AppConfig.getAppConfig(this).getAccount());

        pullRefreshRv.setAdapter(userApplyAdapter);
        controller = new SwipeRefreshController<BillListBean>(this, pullRefreshRv, api, userApplyAdapter) {
            // Puts the response's data into the adapter before delegating, so the base handling
            // runs with the adapter already holding the new list. The boolean result comes
            // straight from the base class.
            @Override public boolean onSuccessResponse(BillListBean response) {
                userApplyAdapter.setData(response.getData());
                return super.onSuccessResponse(response);
            }
        };
        // Starts loading with loadFirstPage_, not the loadFirstPage used by the repayment-list
        // screen.
        controller.loadFirstPage_();
    }
}
