/*
 * Lets the user turn repayment reminders on or off for one bank card, which the caller supplies as
 * a WaitRepayBean. The screen also shows the card's bank, the last four digits and the repayment
 * day. Tapping the switch row flips the image at once and sends the new state with the account
 * phone and card number. On success the bean records the state and is broadcast; on failure the
 * image flips back. Another row opens the repayment list for this card's number.
 */
package com.lantelin.cheguo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.api.SetRepayMentMessageApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.WaitRepayBean;
import com.lantelin.cheguo.helper.BroadcastController;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.bean.BaseBean;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.helper.ImageHelper;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;

public class WaitRepayNoticeActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.bank_icon)
    ImageView bankIcon;
    @Bind(R.id.bank_name)
    TextView bankName;
    @Bind(R.id.bank_num)
    TextView bankNum;
    @Bind(R.id.repay_notice_switch)
    ImageView repayNoticeSwitch;
    @Bind(R.id.repay_notice_date)
    TextView repayNoticeDate;
    /**
     * Read from the intent in initView. When it is absent the activity finishes with no views
     * filled in; otherwise the click handlers use it afterwards.
     */
    private WaitRepayBean waitRepayBean;

    /**
     * The requestCode argument is used as the request code of startActivityForResult.
     */
    public static void startActivityResult(Activity context, int requestCode, WaitRepayBean waitRepayBean) {
        Intent intent = new Intent(context, WaitRepayNoticeActivity.class);
        // This key must match the one initView reads back with getParcelableExtra.
        intent.putExtra("waitRepayBean", waitRepayBean);
        context.startActivityForResult(intent, requestCode);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wait_repay_notice_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        waitRepayBean = getIntent().getParcelableExtra("waitRepayBean");
        // Without a bean the screen closes, and no title or card data is set.
        if (StringUtils.isEmpty(waitRepayBean)) {
            finish();
        } else {
            toolbar.setTitle(R.string.quick_pay_notice_title);
            setSupportActionBar(toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);

            bankName.setText(waitRepayBean.getBankName());
            // Any nonzero isnotice counts as on, so 2 selects the switch just as 1 does.
            repayNoticeSwitch.setSelected(waitRepayBean.getIsnotice() != 0);
            ImageHelper.load(this, waitRepayBean.getBankLogo(), bankIcon);
            // Shows the last four characters of the bank number: for "1234567890", the length is
            // 10, so substring(6, 10) gives "7890". An empty number shows an empty tail. A
            // non-empty number must have at least four characters, since a shorter one gives a
            // negative start index.
            bankNum.setText(getString(R.string.wait_repay_bank_tail,
                StringUtils.isEmpty(waitRepayBean.getBankNo()) ? "" : waitRepayBean.getBankNo()
                    .substring(waitRepayBean.getBankNo().length() - 4, waitRepayBean.getBankNo().length())));
            // An empty repayment day is shown as "-".
            repayNoticeDate.setText(getString(R.string.quick_pay_notice_date,
                StringUtils.isEmpty(waitRepayBean.getRepayday()) ? "-" : waitRepayBean.getRepayday()));
        }
    }

    @OnClick(R.id.repay_notice_switch_rl)
    public void noticeSwitch() {
        // The image flips before the request so the tap shows at once; the error listener toggles
        // it back.
        repayNoticeSwitch.setSelected(!repayNoticeSwitch.isSelected());
        SetRepayMentMessageApi api = new SetRepayMentMessageApi();
        api.setUserphone(AppConfig.getAppConfig(this).getAccount());
        api.setCardid(waitRepayBean.getBankNo());
        // Sends the state now shown: selected maps to 1, unselected to 0.
        api.setIsnotice(repayNoticeSwitch.isSelected() ? 1 : 0);
        HttpClient httpClient = HttpClient.newInstance(this);
        httpClient.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
            @Override public void onResponse(BaseBean response) {
                UIHelper.ToastMessage(WaitRepayNoticeActivity.this, response.getMessage());
                // The bean is changed only after the server accepts the change, then handed to
                // sendCardManagerBroadcase so other receivers get the new state.
                waitRepayBean.setIsnotice(repayNoticeSwitch.isSelected() ? 1 : 0);
                BroadcastController.sendCardManagerBroadcase(waitRepayBean);
            }
        }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError error) {
                String msg = error.getMessage();
                // A Volley error can carry no message; in that case the generic http_request_error
                // text is shown.
                if (TextUtils.isEmpty(msg)) {
                    msg = getString(R.string.http_request_error);
                }
                UIHelper.ToastMessage(WaitRepayNoticeActivity.this, msg);
                // Toggling again restores the state the switch showed before the tap.
                repayNoticeSwitch.setSelected(!repayNoticeSwitch.isSelected());
            }
        }, getString(R.string.loading));
    }

    @OnClick(R.id.repay_notice_wait_list)
    public void repayList() {
        // Passes the full bank number, so UserRepayListActivity takes its per-card request. An
        // empty number makes it fall back to the per-user list.
        UserRepayListActivity.startActivity(this, waitRepayBean.getBankNo());
    }
}
