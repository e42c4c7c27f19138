/*
 * Lets the user create a delivery address, or edit or delete an existing one; the mode depends on
 * whether a ClaimsAddressBean arrives in the intent. onCreate binds the views, then initView fills
 * the form from that bean (edit) or from the AssetInfo name and phone (add). If no user is stored,
 * it sends the user to login and closes. The area comes from a picker that is inflated on first
 * use and writes areaname and areacode. The save menu item runs check, then add or edit builds a
 * JSON string and posts it, and each successful add, update or delete sends a change broadcast and
 * finishes.
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.api.AddAddressBookApi;
import com.lantelin.cheguo.api.DeleteAddressBookApi;
import com.lantelin.cheguo.api.UpdateAddressBookApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.AssetInfo;
import com.lantelin.cheguo.bean.ClaimsAddressBean;
import com.lantelin.cheguo.bean.UserBean;
import com.lantelin.cheguo.helper.BroadcastController;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.cheguo.view.CustomerClaimsPickerView;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.bean.BaseBean;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.ClearableEditText;
import com.umeng.analytics.MobclickAgent;

/**
 * 地址添加和编辑
 */
public class AddOrEditAddressActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.add_name)
    ClearableEditText addName;
    @Bind(R.id.add_phone)
    ClearableEditText addPhone;
    @Bind(R.id.add_city)
    ClearableEditText addCity;
    @Bind(R.id.add_detail)
    ClearableEditText addDetail;
    @Bind(R.id.del_claims_address_btn)
    FrameLayout delClaimsAddressBtn;
    @Bind(R.id.city_view)
    ViewStub cityView;
    /**
     * Stays null until the first addCity call inflates the stub; later calls reuse it.
     */
    private CustomerClaimsPickerView cityViewFilter;

    /**
     * Non-null means edit mode; save, delete and the picker's starting area all branch on it.
     */
    private ClaimsAddressBean claimsAddress;
    /**
     * check fills recipients, phone and detailaddr from the form, while areaname is set only by
     * initView or the picker.
     */
    private String recipients, phone, areaname, detailaddr;
    private int isdefault;
    /**
     * id is set only in edit mode and is left at 0 when adding.
     */
    private int id, userid;
    private String areacode;
    /**
     * Created on the first request and reused by add, edit and delete.
     */
    private HttpClient httpClient;
    /**
     * Tracks whether the picker is showing; addCity flips it and the picker's onClose clears it.
     */
    private boolean mFilterViewOpened = false;
    private UserBean userBean;
    private AssetInfo assetInfo;

    /**
     * With no extras, initView opens in add mode with an empty form.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AddOrEditAddressActivity.class);
        context.startActivity(intent);
    }

    /**
     * A null bean with a non-null info opens add mode with name and phone prefilled; a non-null
     * bean opens edit mode.
     */
    public static void startActivity(Context context, ClaimsAddressBean claimsAddressBean, AssetInfo info) {
        Intent intent = new Intent(context, AddOrEditAddressActivity.class);
        intent.putExtra("claimsAddress", claimsAddressBean);
        intent.putExtra("assetInfo", info);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_detail_address_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Read before the login check so add mode can prefill from it.
        assetInfo = getIntent().getParcelableExtra("assetInfo");
        toolbar.setTitle(R.string.edit_detail_address_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
        userBean = AppConfig.getAppConfig(this).getUserInfo();
        // With no stored user, the screen opens login and finishes, and none of the form fields
        // are filled.
        if (userBean == null) {
            LoginActivity.startActivity(AddOrEditAddressActivity.this, UIHelper.LoginType.FINISH);
            finish();
        } else {
            userid = userBean.getUserid();
            claimsAddress = getIntent().getParcelableExtra("claimsAddress");
            if (claimsAddress != null) {
                addName.setText(claimsAddress.getRecipients());
                addPhone.setText(claimsAddress.getPhone());
                addCity.setText(claimsAddress.getAreaname());
                addDetail.setText(claimsAddress.getDetailaddr());
                id = claimsAddress.getId();
                // The stored code and name are copied so an untouched edit passes check without
                // reopening the picker.
                areacode = claimsAddress.getAreacode();
                areaname = claimsAddress.getAreaname();
                delClaimsAddressBtn.setVisibility(View.VISIBLE);
                toolbar.setTitle(R.string.edit_detail_address_title);
            } else {
                delClaimsAddressBtn.setVisibility(View.GONE);
                toolbar.setTitle(R.string.add_detail_address_title);
                if (assetInfo != null) {
                    addName.setText(assetInfo.getUsername());
                    addPhone.setText(assetInfo.getPhone());
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item clicks arrive through onMenuItemClick, attached to the toolbar in initView.
        getMenuInflater().inflate(R.menu.claims_address_save_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.action_save:
                    if (claimsAddress != null) {
                        edit();
                    } else {
                        add();
                    }
                    break;
                default:
                    break;
            }
            // Every item is reported as handled, including ids other than save.
            return true;
        }
    };

    // 转义用户输入，避免破坏 JSON 结构
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the ones added for quotes and line breaks are not
        // doubled again; for example, the input a"b\ becomes a\"b\\.
        return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    private void add() {
        if (check()) {
            MobclickAgent.onEvent(this, "android_car_address_add_sub_claims");
            AddAddressBookApi addAddressBookApi = new AddAddressBookApi();
            // String values sit inside quotes in the template and numbers use %d, so only the
            // strings pass through escapeJson.
            String content = "{\n" +
                    "    \"userid\": %d, \n" +
                    "    \"recipients\": \"%s\", \n" +
                    "    \"phone\": \"%s\", \n" +
                    "    \"areaname\": \"%s\", \n" +
                    "    \"areacode\": \"%s\", \n" +
                    "    \"detailaddr\": \"%s\", \n" +
                    "    \"isdefault\": %d\n" +
                    "}";
            // The arguments follow the placeholder order: userid, the five strings, then
            // isdefault.
            String addressBook = String.format(content, userid, escapeJson(recipients), escapeJson(phone),
                    escapeJson(areaname), escapeJson(areacode), escapeJson(detailaddr), isdefault);
            addAddressBookApi.setAddressbook(addressBook);
            if (httpClient == null) {
                httpClient = HttpClient.newInstance(this);
            }
            // A loading dialog shows the to_loading text while the request runs; success
            // broadcasts the change and closes the screen, and errors go to the client's shared
            // error listener.
            httpClient.loadingRequest(addAddressBookApi, new BeanRequest.SuccessListener<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    BroadcastController.sendChangeClaimsAddressBroadcase();
                    AddOrEditAddressActivity.this.finish();
                }
            }, httpClient.getErrorListener(), getString(R.string.to_loading));
        }
    }

    private void edit() {
        if (check()) {
            MobclickAgent.onEvent(this, "android_car_address_edit_sub_claims");
            UpdateAddressBookApi updateAddressBookApi = new UpdateAddressBookApi();
            // Same shape as the add template, with the record id first so the server knows which
            // entry to update.
            String content = "{\n" +
                    "    \"id\": %d, \n" +
                    "    \"userid\": %d, \n" +
                    "    \"recipients\": \"%s\", \n" +
                    "    \"phone\": \"%s\", \n" +
                    "    \"areaname\": \"%s\", \n" +
                    "    \"areacode\": \"%s\", \n" +
                    "    \"detailaddr\": \"%s\", \n" +
                    "    \"isdefault\":%d\n" +
                    "}";
            String addressBook = String.format(content, id, userid, escapeJson(recipients), escapeJson(phone),
                    escapeJson(areaname), escapeJson(areacode), escapeJson(detailaddr), isdefault);
            updateAddressBookApi.setAddressbook(addressBook);
            if (httpClient == null) {
                httpClient = HttpClient.newInstance(this);
            }
            httpClient.loadingRequest(updateAddressBookApi, new BeanRequest.SuccessListener<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    BroadcastController.sendChangeClaimsAddressBroadcase();
                    AddOrEditAddressActivity.this.finish();
                }
            }, httpClient.getErrorListener(), getString(R.string.to_loading));
        }

    }

    /**
     * Copies the three text fields into the members that add() and edit() format. Area name and
     * code are not read from addCity. Only the picker or the edited address sets them, so typed
     * text alone cannot pass the area checks. Only the first failing rule is shown as a toast.
     * An edited address keeps its own isdefault; a new one gets 0.
     */
    private boolean check() {
        recipients = addName.getText().toString();
        phone = addPhone.getText().toString();
        detailaddr = addDetail.getText().toString();
        isdefault = claimsAddress == null ? 0 : claimsAddress.getIsdefault();
        if (StringUtils.isEmpty(recipients)) {
            UIHelper.ToastMessage(this, "收件人不能为空");
        } else if (StringUtils.isEmpty(phone)) {
            UIHelper.ToastMessage(this, "收件人手机号码不能为空");
        } else if (StringUtils.isEmpty(areaname)) {
            UIHelper.ToastMessage(this, "所在区域不能为空");
        } else if (StringUtils.isEmpty(areacode)) {
            UIHelper.ToastMessage(this, "所在区域不能为空");
        } else if (StringUtils.isEmpty(detailaddr)) {
            UIHelper.ToastMessage(this, "详细地址不能为空");
        } else if (!StringUtils.isPhone(phone)) {
            UIHelper.ToastMessage(this, "请输入正确的手机号码");
        } else if (!StringUtils.isPhone(phone)) {
            UIHelper.ToastMessage(this, "请输入正确的手机号码");
        } else if (recipients.length() < 2 || recipients.length() > 10) {
            UIHelper.ToastMessage(this, "请输入正确的收件人姓名");
        } else if (detailaddr.length() < 0 || detailaddr.length() > 30) {
            UIHelper.ToastMessage(this, "详细地址不能超过30位");
        } else {
            return true;
        }
        return false;
    }

    @OnClick(R.id.del_claims_address_btn)
    public void delClick() {
        // Only edit mode has a record to delete, and the button is hidden in add mode.
        if (claimsAddress != null) {
            MobclickAgent.onEvent(this, "android_car_address_del_claims");
            final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Light_Dialog);
            //设置view
            LayoutInflater layoutInf = LayoutInflater.from(this);
            View view = layoutInf.inflate(R.layout.delete_claims_address_dialog, null);

            //获取控件
            TextView delOk = (TextView) view.findViewById(R.id.del_ok);
            TextView delCancel = (TextView) view.findViewById(R.id.del_cancel);

            // The dialog is created before the listeners so both buttons can dismiss it.
            final AlertDialog dialog = builder.setView(view).create();
            //设置监听
            delOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog closes right after the request starts; the screen closes only
                    // when the server confirms.
                    delMethod();
                    dialog.dismiss();
                }
            });

            delCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Bottom gravity, zero padding and full width make the dialog sit as a strip along the
            // bottom edge.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            //设置动画
            window.setWindowAnimations(R.style.dialogStyle);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            dialog.show();
        }
    }

    @OnClick(R.id.add_city)
    public void addCity() {
        // The keyboard is hidden first so it does not cover the picker.
        hideSoftInputFromWindow();
        if (cityViewFilter == null) {
            cityViewFilter = (CustomerClaimsPickerView) cityView.inflate();
        }
        // In edit mode the picker starts from the original record's code even after a new pick; in
        // add mode it starts from the last picked code, which is null before any pick.
        String areacode = (claimsAddress == null) ? this.areacode : claimsAddress.getAreacode();
        cityViewFilter.setAreaCode(areacode);
        // The listener is replaced on each call, so only one is active.
        cityViewFilter.setSelectedListener(new CustomerClaimsPickerView.SelectListener() {

            @Override
            public void onClose() {
                mFilterViewOpened = false;
                cityViewFilter.setVisibility(mFilterViewOpened ? View.VISIBLE : View.GONE);
            }

            @Override
            public void sureClick(String province, String city, String area, String areacode) {
                // The shown and stored name joins the three parts with no separator; for example,
                // province P, city C and area A give PCA.
                AddOrEditAddressActivity.this.areaname = province + city + area;
                AddOrEditAddressActivity.this.areacode = areacode;
                addCity.setText(province + city + area);
            }
        });
        // The first tap opens the picker and the next tap closes it; after onClose hides it, the
        // next tap opens it again.
        mFilterViewOpened = !mFilterViewOpened;
        cityViewFilter.setVisibility(mFilterViewOpened ? View.VISIBLE : View.GONE);
    }

    private void delMethod() {
        DeleteAddressBookApi deleteAddressBookApi = new DeleteAddressBookApi();
        // The id comes from claimsAddress, which is non-null because the delete dialog exists only
        // in edit mode.
        deleteAddressBookApi.setId(claimsAddress.getId());
        if (httpClient == null) {
            httpClient = HttpClient.newInstance(this);
        }
        httpClient.loadingRequest(deleteAddressBookApi, new BeanRequest.SuccessListener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                BroadcastController.sendChangeClaimsAddressBroadcase();
                AddOrEditAddressActivity.this.finish();
            }
        }, httpClient.getErrorListener(), getString(R.string.to_loading));
    }

    public void hideSoftInputFromWindow() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was opened with SHOW_FORCED.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
