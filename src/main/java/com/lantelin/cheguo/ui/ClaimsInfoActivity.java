/*
 * Shows the details of one claim: the amount, the claim code, and a progress track whose step
 * images, text colours and visible rows depend on the claim's status. The claim arrives as a
 * Parcelable extra under the key "claimRecord". The static startActivity puts it in, and initView
 * reads it back after onCreate has set the layout and bound the widgets through ButterKnife.
 * Without a record, only the toolbar is configured and every other widget keeps its layout
 * defaults.
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.bean.ClaimRecord;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * @Filename: ClaimsInfoActivity.java
 * @Package: com.lantelin.cheguo.ui
 */
public class ClaimsInfoActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.money_sum)
    TextView moneySum;
    @Bind(R.id.order_num)
    TextView orderNum;
    @Bind(R.id.progress_iv1)
    ImageView progressIv1;
    @Bind(R.id.state_tv1)
    TextView stateTv1;
    @Bind(R.id.time_tv1)
    TextView timeTv1;
    @Bind(R.id.status_tv1)
    TextView statusTv1;
    @Bind(R.id.progress_iv2)
    ImageView progressIv2;
    @Bind(R.id.state_tv2)
    TextView stateTv2;
    @Bind(R.id.time_tv2)
    TextView timeTv2;
    @Bind(R.id.status_tv2)
    TextView statusTv2;
    @Bind(R.id.progress_iv3)
    ImageView progressIv3;
    @Bind(R.id.state_tv3)
    TextView stateTv3;
    @Bind(R.id.time_tv3)
    TextView timeTv3;
    @Bind(R.id.status_tv3)
    TextView statusTv3;
    @Bind(R.id.ems_name_tv)
    TextView emsNameTv;
    @Bind(R.id.ems_num_tv)
    TextView emsNumTv;
    @Bind(R.id.progress_iv4)
    ImageView progressIv4;
    @Bind(R.id.state_tv4)
    TextView stateTv4;
    @Bind(R.id.time_tv4)
    TextView timeTv4;
    @Bind(R.id.status_tv4)
    TextView statusTv4;
    @Bind(R.id.status_03)
    LinearLayout status03;
    @Bind(R.id.status_01)
    LinearLayout status01;
    @Bind(R.id.status_02)
    LinearLayout status02;
    /**
     * Read from the launching Intent in initView. It is null when the extra is absent, and then no
     * claim field is filled.
     */
    private ClaimRecord claimRecord;

    /**
     * Builds the Intent this screen expects. The extra key must match the one read in initView,
     * otherwise the record arrives as null.
     */
    public static void startActivity(Context context, ClaimRecord claimRecord) {
        Intent intent = new Intent(context, ClaimsInfoActivity.class);
        intent.putExtra("claimRecord", claimRecord);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because every binding is required and
        // would fail on an empty view tree. initView in turn needs the bound widgets.
        setContentView(R.layout.claims_info_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolbar.setTitle(R.string.claims_info_title);
        setSupportActionBar(toolbar);
        // setSupportActionBar must come first so that getSupportActionBar returns an action bar
        // for the toolbar instead of null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        claimRecord = getIntent().getParcelableExtra("claimRecord");
        // Holds the drawable IDs for the step images, read by index below. getResourceId(i, 0)
        // falls back to 0 if an entry is not a resource. The array is recycled at the end whatever
        // the status.
        TypedArray claimsStatus = getResources().obtainTypedArray(R.array.claims_status);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 220);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 260);

        if (claimRecord != null) {
            // The amount goes through its string form into a BigDecimal, then back to a double for
            // formatting with exactly two decimals. For example, 12.5 is shown as "12.50" and 3 as
            // "3.00".
            BigDecimal bigDecimal = new BigDecimal(claimRecord.getClaimmoney() + "");
            DecimalFormat df = new DecimalFormat("0.00");
            moneySum.setText(df.format(bigDecimal.doubleValue()));
            orderNum.setText(claimRecord.getClaimcode());
            // Only statuses 0 to 3 are handled. Any other value leaves all step widgets as the
            // layout defines them, although the express number below is still set.
            switch (claimRecord.getStatus()) {
                // Status 0 highlights the first step with array index 0 and the accent colour.
                // Steps two and three use index 3 and the input text colour. Only the apply time
                // is shown, and the express rows and the status03 block are hidden.
                case 0:
                    progressIv1.setBackgroundResource(claimsStatus.getResourceId(0, 0));
                    progressIv2.setBackgroundResource(claimsStatus.getResourceId(3, 0));
                    progressIv3.setBackgroundResource(claimsStatus.getResourceId(3, 0));
                    timeTv1.setText(claimRecord.getApplytime());
                    stateTv1.setTextColor(getResources().getColor(R.color.color_ff5a37));
                    stateTv2.setTextColor(getResources().getColor(R.color.text_input));
                    stateTv3.setTextColor(getResources().getColor(R.color.text_input));
                    timeTv2.setVisibility(View.GONE);
                    timeTv3.setVisibility(View.GONE);
                    emsNameTv.setVisibility(View.GONE);
                    emsNumTv.setVisibility(View.GONE);
                    status03.setVisibility(View.GONE);
                    break;
                // Status 1 is like status 0, except that step two also uses index 2 and the accent
                // colour and shows the accept time. Step three stays at index 3 with its time
                // hidden.
                case 1:
                    progressIv1.setBackgroundResource(claimsStatus.getResourceId(0, 0));
                    progressIv2.setBackgroundResource(claimsStatus.getResourceId(2, 0));
                    progressIv3.setBackgroundResource(claimsStatus.getResourceId(3, 0));
                    timeTv1.setText(claimRecord.getApplytime());
                    timeTv2.setText(claimRecord.getAccepttime());
                    stateTv1.setTextColor(getResources().getColor(R.color.color_ff5a37));
                    stateTv2.setTextColor(getResources().getColor(R.color.color_ff5a37));
                    stateTv3.setTextColor(getResources().getColor(R.color.text_input));
                    timeTv3.setVisibility(View.GONE);
                    emsNameTv.setVisibility(View.GONE);
                    emsNumTv.setVisibility(View.GONE);
                    status03.setVisibility(View.GONE);

                    break;
                // Status 2 gives all three steps the accent colour and shows their times, and the
                // express company name is filled in. The express rows stay visible here, unlike in
                // the other cases.
                case 2:
                    progressIv1.setBackgroundResource(claimsStatus.getResourceId(0, 0));
                    progressIv2.setBackgroundResource(claimsStatus.getResourceId(2, 0));
                    progressIv3.setBackgroundResource(claimsStatus.getResourceId(2, 0));
                    timeTv1.setText(claimRecord.getApplytime());
                    timeTv2.setText(claimRecord.getAccepttime());
                    timeTv3.setText(claimRecord.getDeliverytime());
                    emsNameTv.setText(claimRecord.getExpresscompany());
                    stateTv1.setTextColor(getResources().getColor(R.color.color_ff5a37));
                    stateTv2.setTextColor(getResources().getColor(R.color.color_ff5a37));
                    stateTv3.setTextColor(getResources().getColor(R.color.color_ff5a37));
                    status03.setVisibility(View.GONE);
                    break;
                // Status 3 swaps the track: status01 and status02 are hidden and status03 is
                // shown. Step one and step four (index 2 with mtime) are highlighted, while steps
                // two and three use index 3, the input text colour and hidden times.
                case 3:
                    status01.setVisibility(View.GONE);
                    status02.setVisibility(View.GONE);
                    status03.setVisibility(View.VISIBLE);
                    progressIv1.setBackgroundResource(claimsStatus.getResourceId(0, 0));
                    progressIv4.setBackgroundResource(claimsStatus.getResourceId(2, 0));
                    progressIv2.setBackgroundResource(claimsStatus.getResourceId(3, 0));
                    progressIv3.setBackgroundResource(claimsStatus.getResourceId(3, 0));
                    timeTv1.setText(claimRecord.getApplytime());
                    timeTv4.setText(claimRecord.getMtime());
                    timeTv2.setVisibility(View.GONE);
                    timeTv3.setVisibility(View.GONE);
                    emsNameTv.setVisibility(View.GONE);
                    emsNumTv.setVisibility(View.GONE);
                    stateTv1.setTextColor(getResources().getColor(R.color.color_ff5a37));
                    stateTv4.setTextColor(getResources().getColor(R.color.color_ff5a37));
                    stateTv2.setTextColor(getResources().getColor(R.color.text_input));
                    stateTv3.setTextColor(getResources().getColor(R.color.text_input));
                    break;
            }
            // Runs after every branch. An empty express code gives an empty string; otherwise the
            // code is formatted into the claims_info_ems_num text. In statuses 0, 1 and 3 this
            // view is hidden anyway.
            emsNumTv.setText(StringUtils.isEmpty(claimRecord.getExpresscode())?"":getString(R.string.claims_info_ems_num, claimRecord.getExpresscode()));
        }
        // Recycled outside the null check, so the TypedArray is released even when no record was
        // passed.
        claimsStatus.recycle();
    }
}
