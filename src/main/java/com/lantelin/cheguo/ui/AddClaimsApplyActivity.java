/*
 * Runs the screen for submitting a claim application against the signed-in user's asset. onCreate
 * binds the views, limits the money field and calls initData, which sends a logged-out user to
 * login or else fetches asset info by phone. A successful fetch goes to initView, which shows the
 * asset and default address or the empty layout; a failure goes to setError, whose retry button
 * calls initData again. Picking an address returns through onActivityResult into changeUi, which
 * sets addrid. addSub validates the fields, posts a JSON claim record, and on success shows a
 * notice before moving on to ClaimsServicesActivity.
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.api.AddClaimRecordApi;
import com.lantelin.cheguo.api.GetAssetInfoByPhoneApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.AssetInfoBean;
import com.lantelin.cheguo.bean.AssetInfoData;
import com.lantelin.cheguo.bean.ClaimsAddressBean;
import com.lantelin.cheguo.bean.UserBean;
import com.lantelin.cheguo.helper.BroadcastController;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.bean.BaseBean;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.ClearableEditText;
import com.umeng.analytics.MobclickAgent;

public class AddClaimsApplyActivity extends BaseActivity {
    /**
     * Request code for the address picker, matched again in onActivityResult.
     */
    private static final int SEND_REQUEST = 0;
    /**
     * Maximum number of digits allowed after the decimal point in the money field.
     */
    private static final int DECIMAL_DIGITS = 2;

    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.add_claims_money_et)
    ClearableEditText addClaimsMoneyEt;
    @Bind(R.id.add_claims_address_et)
    TextView addClaimsAddressEt;
    @Bind(R.id.add_claims_notice)
    TextView addClaimsNotice;
    @Bind(R.id.add_claims_btn)
    TextView addClaimsBtn;
    @Bind(R.id.address_select_rl)
    RelativeLayout addressSelectRl;
    @Bind(R.id.address_name)
    TextView addressName;
    @Bind(R.id.address_phone)
    TextView addressPhone;
    @Bind(R.id.address_icon)
    ImageView addressIcon;
    @Bind(R.id.address_info)
    TextView addressInfo;
    @Bind(R.id.address_info_rl)
    RelativeLayout addressInfoRl;
    @Bind(R.id.add_claims_name_tv)
    TextView addClaimsNameTv;
    @Bind(R.id.add_claims_info_tv)
    TextView addClaimsInfoTv;
    @Bind(R.id.toast_bg)
    View toastBg;

    @Bind(R.id.claims_add_root)
    FrameLayout claimsAddRoot;
    // 错误事件布局
    private View errorLayout;
    private TextView errorTextView;
    @Bind(R.id.error_vs)
    ViewStub errorVs;

    // 空数据布局
    private View emptyLayout;
    private TextView emptyTextView;
    @Bind(R.id.empty_vs)
    ViewStub emptyVs;
    /**
     * Stays null unless a fetch returns both data and asset info; addressClick reads the asset
     * info from it.
     */
    private AssetInfoData assetInfoData;

    /**
     * addrid keeps its default of 0 until changeUi copies an address id into it, and addSub checks
     * it before submitting.
     */
    private int userid, addrid;
    private String phone, username, assetid, claimmoney;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AddClaimsApplyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_claims_apply_activity);
        ButterKnife.bind(this);
        toolbar.setTitle(R.string.add_claims_title);
        setSupportActionBar(toolbar);
        // 添加返回按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        // 只能输入两位小数
        InputFilter lengthfilter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                // 删除等特殊字符，直接返回
                if ("".equals(source.toString())) {
                    // Deletions arrive with an empty source; returning null keeps the change as
                    // typed.
                    return null;
                }
                String dValue = dest.toString();
                // With no dot, or a trailing dot like "12." (split drops the empty tail), the
                // array has length 1 and nothing is limited. Digits typed before the dot are
                // not limited either.
                String[] splitArray = dValue.split("\\.");
                if (splitArray.length > 1 && dstart > dValue.indexOf(".")) {
                    String dotValue = splitArray[1];
                    int diff = dotValue.length() + 1 - DECIMAL_DIGITS;
                    if (diff > 0) {
                        return source.subSequence(start, end - diff);
                    }
                }
                return null;
            }
        };
        // The filters run in array order, and LengthFilter(8) additionally caps the whole entry,
        // dot included, at eight characters.
        addClaimsMoneyEt.setFilters(new InputFilter[]{lengthfilter, new InputFilter.LengthFilter(8)});
        initData();
    }

    /**
     * Runs after each successful fetch. It hides any earlier error layout first, so content
     * reappears after a retry that succeeds.
     */
    private void initView() {
        hideErrorLayout();
        if (assetInfoData == null) {
            setEmpty();
        } else {
            if (assetInfoData.getAssetInfo() != null) {
                addClaimsNameTv.setText(assetInfoData.getAssetInfo().getUsername());
                // Brand and car name are joined with no separator.
                addClaimsInfoTv.setText(assetInfoData.getAssetInfo().getCarbrand() + assetInfoData.getAssetInfo().getCarname());
                // Kept for addSub, which rejects a submit when this is empty or parses to 0.
                assetid = assetInfoData.getAssetInfo().getAssetid();
            }
            if (assetInfoData.getDefaultaddress() != null) {
                changeUi(assetInfoData.getDefaultaddress());
            }
        }
    }

    /**
     * Called from onCreate and from the error layout's retry button. A logged-out user is sent to
     * login and this screen finishes; otherwise the account phone and user id are sent in a
     * request shown with a loading message.
     */
    private void initData() {
        UserBean userBean = AppConfig.getAppConfig(this).getUserInfo();
        if (!AppConfig.getAppConfig(this).isLogin()) {
            LoginActivity.startActivity(this, UIHelper.LoginType.CLAIMSSERVICESADD);
            finish();
        } else {
            GetAssetInfoByPhoneApi api = new GetAssetInfoByPhoneApi();
            api.setPhone(AppConfig.getAppConfig(this).getAccount());
            api.setUserid(userBean.getUserid());
            HttpClient httpClient = HttpClient.newInstance(this);
            httpClient.<AssetInfoBean>loadingRequest(api, new BeanRequest.SuccessListener<AssetInfoBean>() {
                @Override
                public void onResponse(AssetInfoBean response) {
                    // A response without data or asset info leaves assetInfoData as it was, so on
                    // a first load it stays null and initView shows the empty layout.
                    if (response.getData() != null && response.getData().getAssetInfo() != null) {
                        assetInfoData = response.getData();
                    }
                    initView();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    setError(error.getMessage());
                }
            }, getString(R.string.loading));
        }
    }

    /**
     * A ViewStub can be inflated only once, so the inflated layout, its text view and the retry
     * listener are created on the first call and reused afterwards.
     */
    private void ensureErrorLayout() {
        if (errorLayout == null) {
            errorLayout = errorVs.inflate();
            errorTextView = (TextView) errorLayout.findViewById(R.id.error_tv);
            View errorBtn = errorLayout.findViewById(R.id.try_btn);
            errorBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData();
                }
            });
        }
    }

    private void hideErrorLayout() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        claimsAddRoot.setVisibility(View.VISIBLE);
    }

    /**
     * With a non-empty message, a toast is placed just below the action bar. For example, an
     * actionBarSize that resolves to 168 px gives a y offset of 174. When the attribute does not
     * resolve, 180 px is used instead.
     */
    public void setError(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            int actionBarHeight;
            TypedValue tv = new TypedValue();
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            } else {
                actionBarHeight = 180;
            }

            Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, actionBarHeight + 6);
            toast.getView().setBackgroundColor(Color.parseColor("#f0000000"));
            toast.show();
        }

        // The error layout replaces the content even when the message is empty; in that case its
        // text is left as it was.
        ensureErrorLayout();
        errorLayout.setVisibility(View.VISIBLE);
        claimsAddRoot.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(errorMessage)) {
            errorTextView.setText(errorMessage);
        }
    }

    /**
     * Inflated once on first use, like the error layout; setTextSize(14) is in scaled pixels.
     */
    private void ensureEmptyLayout() {
        if (emptyLayout == null) {
            emptyLayout = emptyVs.inflate();
            emptyTextView = (TextView) emptyLayout.findViewById(R.id.desc);
            ImageView emptyImage = (ImageView) emptyLayout.findViewById(R.id.image);
            emptyImage.setImageResource(R.drawable.empty_claims_list);
            emptyTextView.setText(R.string.assetinfo_empty);
            emptyTextView.setTextSize(14);
        }
    }

    /**
     * Hides the content root only; initView has already hidden the error layout before it calls
     * this.
     */
    public void setEmpty() {
        ensureEmptyLayout();
        emptyLayout.setVisibility(View.VISIBLE);
        claimsAddRoot.setVisibility(View.GONE);
    }

    /**
     * Opens the address list for the loaded asset; the chosen address comes back through
     * onActivityResult under SEND_REQUEST.
     */
    @OnClick({R.id.address_info_rl, R.id.address_select_rl})
    public void addressClick() {
        MobclickAgent.onEvent(this, "android_car_address_list_claims");
        AddClaimsAddressActivity.startActivityResult(this, SEND_REQUEST, assetInfoData.getAssetInfo());
    }

    /**
     * Swaps the select prompt for the filled address row. It is the only place that sets addrid,
     * which addSub then validates.
     */
    private void changeUi(ClaimsAddressBean claimsAddress) {
        addressSelectRl.setVisibility(View.GONE);
        addressInfoRl.setVisibility(View.VISIBLE);
        addressName.setText(claimsAddress.getRecipients());
        addressPhone.setText(claimsAddress.getPhone());
        // Area name and detail address are joined with no separator.
        addressInfo.setText(claimsAddress.getAreaname() + claimsAddress.getDetailaddr());
        addrid = claimsAddress.getId();
    }

    /**
     * Reads the recipient's name and phone from the displayed address row rather than from a bean.
     * The checks run in order and the first one that fails shows its toast and stops the submit.
     */
    @OnClick(R.id.add_claims_btn)
    public void addSub() {
        UserBean userBean = AppConfig.getAppConfig(this).getUserInfo();
        if (userBean == null) {
            LoginActivity.startActivity(this, UIHelper.LoginType.FINISH);
        } else {
            userid = userBean.getUserid();
            phone = addressPhone.getText().toString();
            username = addressName.getText().toString();
            claimmoney = addClaimsMoneyEt.getText().toString();
            if (StringUtils.isEmpty(claimmoney)) {
                UIHelper.ToastMessage(this, "理赔金额不能为空");
            } else if (StringUtils.isEmpty(addrid) || addrid < 0) {
                UIHelper.ToastMessage(this, "收件地址不能为空");
            } else if (StringUtils.isEmpty(username)) {
                UIHelper.ToastMessage(this, "收件人不能为空");
            } else if (StringUtils.isEmpty(phone)) {
                UIHelper.ToastMessage(this, "收件人手机号不能为空");
            } else if (StringUtils.isEmpty(assetid) || StringUtils.parseInt(assetid) == 0) {
                UIHelper.ToastMessage(this, "理赔资产不存在");
            } else {
                MobclickAgent.onEvent(this, "android_car_submit_claims");
                String template = "{\n" +
                        "    \"userid\": %d, \n" +
                        "    \"assetid\": %s, \n" +
                        "    \"phone\": %s, \n" +
                        "    \"username\": %s, \n" +
                        "    \"claimmoney\": %s, \n" +
                        "    \"addrid\": %d\n" +
                        "}";
                // Each %d becomes a bare number and assetid is also unquoted, e.g. userid 5 and
                // assetid "12" give "userid": 5, "assetid": 12. The other fields are JSON strings,
                // quoted and escaped, so a quote in a name stays part of the name.
                String claimRecord = String.format(template, userid, assetid, JSON.toJSONString(phone),
                        JSON.toJSONString(username), JSON.toJSONString(claimmoney), addrid);
                // The whole record is sent as one formatted JSON string in the claimrecord field.
                AddClaimRecordApi api = new AddClaimRecordApi();
                api.setClaimrecord(claimRecord);
                HttpClient httpClient = HttpClient.newInstance(this);
                // Only a success listener is passed here, so this call adds no error handling of
                // its own.
                httpClient.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        // Sends the change-claims broadcast before the notice is shown.
                        BroadcastController.sendChangeClaimsBroadcase();
                        alertNotice(response.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Shows a custom centered toast over the visible toastBg overlay. On API 12 and up, the
     * overlay is hidden and the screen moves to ClaimsServicesActivity only once the toast view
     * detaches, that is, once the toast is gone. On older versions the listener method does not
     * exist, so the navigation and finish happen at once.
     */
    private void alertNotice(String message) {
        View toastLayout = getLayoutInflater().inflate(R.layout.add_claims_dialog,
                null);
        TextView toastText = (TextView) toastLayout.findViewById(R.id.message);
        toastText.setText(message);
        Toast mToast = new Toast(this);
        mToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        mToast.setView(toastLayout);
        toastBg.setVisibility(View.VISIBLE);
        mToast.show();
        // show() only queues the toast, so a listener registered right after it still receives the
        // detach.
        View mView = mToast.getView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                public void onViewDetachedFromWindow(View v) {
                    toastBg.setVisibility(View.GONE);
                    ClaimsServicesActivity.startActivity(AddClaimsApplyActivity.this);
                    finish();
                }
            });
        } else {
            ClaimsServicesActivity.startActivity(AddClaimsApplyActivity.this);
            finish();
        }
    }

    // 接收选择的收件地址
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the SEND_REQUEST picker is handled, with the address read from the
        // "claimsAddress" extra; any other result leaves the current address unchanged.
        switch (requestCode) {
            case SEND_REQUEST:
                switch (resultCode) {
                    case RESULT_OK:
                        ClaimsAddressBean claimsAddress = data.getParcelableExtra("claimsAddress");
                        changeUi(claimsAddress);
                        break;
                }
                break;
        }
    }
}
