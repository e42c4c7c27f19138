/*
 * Lists the signed-in user's claims addresses and lets the user pick one, edit one, add one or
 * flip its default flag. onCreate binds the views, sets up the toolbar and list, loads the first
 * page through a SwipeRefreshController, then registers for CLAIMSADDRESSCHANGE events, which
 * rebuild the adapter and reload. Picking an item returns it to the caller as a result and
 * finishes the screen. Edit and add both open AddOrEditAddressActivity with the AssetInfo from the
 * start intent. Toggling the default flag posts the whole address as a hand-built JSON string and
 * reloads the list on success.
 */
package com.lantelin.cheguo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.ClaimsAddressAdapter;
import com.lantelin.cheguo.api.GetAddressBookApi;
import com.lantelin.cheguo.api.UpdateAddressBookApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.AssetInfo;
import com.lantelin.cheguo.bean.ClaimsAddressBean;
import com.lantelin.cheguo.bean.ClaimsAddressListBean;
import com.lantelin.cheguo.bean.UserBean;
import com.lantelin.cheguo.events.ReceiverChangeEvent;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.bean.BaseBean;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.helper.SwipeRefreshController;
import com.lantelin.common.utils.L;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class AddClaimsAddressActivity extends BaseActivity implements ClaimsAddressAdapter.ClaimsAddressItemClickListener {

    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.pull_refresh_rv)
    SmartSwipeRefreshLayout pullRefreshRv;

    private ClaimsAddressAdapter claimsAddressAdapter;
    /**
     * Read from the start intent. It is null when the screen is opened through startActivity, and
     * it is passed on unchanged to the add and edit screens.
     */
    private AssetInfo assetInfo;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AddClaimsAddressActivity.class);
        context.startActivity(intent);
    }

    /**
     * This is the entry point to use when the caller needs the chosen address back. The address
     * arrives in onActivityResult under the key claimsAddress.
     */
    public static void startActivityResult(Activity context, int requestCode, AssetInfo assetInfo) {
        Intent intent = new Intent(context, AddClaimsAddressActivity.class);
        intent.putExtra("assetInfo", assetInfo);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_claims_address_activity);
        ButterKnife.bind(this);
        initView();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(final ReceiverChangeEvent receiverChangeEvent) {
        switch (receiverChangeEvent.getChangeType()) {
            case CLAIMSADDRESSCHANGE:
                L.d("ReceiverChangeEvent", "AddClaimsAddressActivity-CLAIMSADDRESSCHANGE");
                // Rebuilds the toolbar, adapter and controller, so each change event replaces the
                // adapter with a new one before reloading.
                initView();
                break;
        }
    }

    private void initView() {
        // Re-read on every rebuild. The intent does not change, so the value stays the same.
        assetInfo = getIntent().getParcelableExtra("assetInfo");

        toolbar.setTitle(R.string.add_claims_address_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        // Only the click handling is set here; the menu items themselves are inflated in
        // onCreateOptionsMenu.
        toolbar.setOnMenuItemClickListener(onMenuItemClick);

        claimsAddressAdapter = new ClaimsAddressAdapter(this, this);
        pullRefreshRv.initWithLinearLayout();
        pullRefreshRv.setAdapter(claimsAddressAdapter);
        initController();
    }

    private void initController() {
        UserBean userBean = AppConfig.getAppConfig(this).getUserInfo();
        // With no stored user, no request is made and the list stays empty.
        if (userBean != null) {
            GetAddressBookApi getAddressBookApi = new GetAddressBookApi();
            getAddressBookApi.setUserid(userBean.getUserid() + "");
            SwipeRefreshController<ClaimsAddressListBean> controller = new SwipeRefreshController<ClaimsAddressListBean>(this, pullRefreshRv, getAddressBookApi, claimsAddressAdapter) {
                @Override
                public boolean onSuccessResponse(ClaimsAddressListBean response) {
                    // Replaces the adapter's data with the response list. The base class's return
                    // value is kept.
                    claimsAddressAdapter.setData(response.getData());
                    claimsAddressAdapter.notifyDataSetChanged();
                    return super.onSuccessResponse(response);
                }
            };
            controller.loadFirstPage_();
        }
    }

    @Override
    public void itemClick(ClaimsAddressBean claimsAddressBean) {
        MobclickAgent.onEvent(this, "android_car_address_select_claims");
        Bundle bundle = new Bundle();
        bundle.putParcelable("claimsAddress", claimsAddressBean);
        // The chosen address is added to the original start intent and returned with RESULT_OK.
        setResult(Activity.RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }

    @Override
    public void itemEditClick(ClaimsAddressBean claimsAddressBean) {
        MobclickAgent.onEvent(this, "android_car_address_edit_claims");
        AddOrEditAddressActivity.startActivity(this, claimsAddressBean, assetInfo);
    }

    @Override
    public void itemDefaultClick(ClaimsAddressBean claimsAddressBean) {
        final UserBean userBean = AppConfig.getAppConfig(this).getUserInfo();
        if (userBean != null) {
            MobclickAgent.onEvent(this, "android_car_address_edit_sub_claims");
            UpdateAddressBookApi api = new UpdateAddressBookApi();
            // Holds the full address record as JSON to be filled in with String.format. The %d
            // fields take the id, the user id and the default flag; the %s fields sit inside
            // quotes and take escaped strings.
            String addressbookStr = "{\n" +
                    "    \"id\": %d, \n" +
                    "    \"userid\": %d, \n" +
                    "    \"recipients\": \"%s\", \n" +
                    "    \"phone\": \"%s\", \n" +
                    "    \"areaname\": \"%s\", \n" +
                    "    \"areacode\": \"%s\", \n" +
                    "    \"detailaddr\": \"%s\", \n" +
                    "    \"isdefault\":%d\n" +
                    "}";
            // The default flag is inverted: 0 becomes 1, and any other value becomes 0. For
            // example, an address with isdefault 1 is sent with 0. A null string field is
            // formatted as the word null inside its quotes.
            addressbookStr = String.format(addressbookStr, claimsAddressBean.getId(), userBean.getUserid(), escapeJson(claimsAddressBean.getRecipients()), escapeJson(claimsAddressBean.getPhone()), escapeJson(claimsAddressBean.getAreaname()), escapeJson(claimsAddressBean.getAreacode()), escapeJson(claimsAddressBean.getDetailaddr()), claimsAddressBean.getIsdefault() == 0 ? 1 : 0);
            api.setAddressbook(addressbookStr);
            HttpClient client = HttpClient.newInstance(this);
            client.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
                @Override
                public void onResponse(BaseBean baseBean) {
                    // On success the list is reloaded through a new controller, so the changed
                    // default shows.
                    initController();
                }
            }, client.getErrorListener(), getString(R.string.to_loading));
        }
    }

    // Escapes a value for use inside a quoted JSON string; null stays null.
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // JSONObject.quote escapes the text and wraps it in double quotes. Removing the first and
        // last characters leaves only the escaped body, so a"b becomes a\"b.
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Handles only action_add, which opens the add screen with no address. It returns true for
     * every item, so each click counts as consumed.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_add:
                    MobclickAgent.onEvent(AddClaimsAddressActivity.this, "android_car_address_add_claims");
                    AddOrEditAddressActivity.startActivity(AddClaimsAddressActivity.this, null, assetInfo);
                    break;
            }
            return true;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the add action that onMenuItemClick handles.
        getMenuInflater().inflate(R.menu.claims_services_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
