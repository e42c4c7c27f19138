/*
 * Shows a list of loan applications, one card per BillBean item. onCreateViewHolder2 inflates
 * user_apply_item, and ButterKnife ties the card's views to ViewHolder. onBindViewHolder2 writes
 * the order number, date, product, amounts and car name, and wires the protocol link. It then
 * shows or hides blocks according to type and draws a four-step progress bar from the item's
 * accept status through setStatus. type is read both during binding and later inside each click
 * handler.
 */
package com.lantelin.cheguo.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.BillBean;
import com.lantelin.cheguo.helper.Utils;
import com.lantelin.cheguo.ui.WebViewActivity;
import com.lantelin.common.adapter.SwipeRefreshAdapter;
import com.lantelin.common.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class UserApplyAdapter extends SwipeRefreshAdapter<BillBean> {
    /**
     * Zero selects the new-car blocks, title and analytics event; any other value selects the
     * other variant. It is 0 until setType is called.
     */
    private int type;

    public UserApplyAdapter(Context context) {
        super(context);
    }
    /**
     * Only stores the value. Rows already on screen keep their old blocks until they are bound
     * again.
     */
    public void setType(int type){
        this.type=type;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView while leaving attachment to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.user_apply_item, parent, false));
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final BillBean bean = getItem(position);

        // 订单号
        viewHolder.billNum.setText(context.getResources().getString(R.string.mine_apply_ddh_str, bean.getTradeno()));
        // 申请时间
        viewHolder.billTime.setText(StringUtils.format(bean.getApplydate()));

        // 贷款银行
        viewHolder.billBank.setText(StringUtils.format(bean.getProductname()));

        // 贷款额度
        viewHolder.moneyTotal.setText(Html.fromHtml(context.getResources().getString(R.string.mine_apply_dke_str, bean.getPlanloanmoney())));
        // 贷款期限
        viewHolder.deadLine.setText(Html.fromHtml(context.getResources().getString(R.string.mine_apply_qx_str, bean.getTimelimit())));
        // 月供
        viewHolder.monthPay.setText(Html.fromHtml(context.getResources().getString(R.string.mine_apply_yg_str, bean.getMonthpayment())));

        //车辆信息
        viewHolder.billCarInfo.setText((StringUtils.isEmpty(StringUtils.format(bean.getBrandname())) ? "" : StringUtils.format(bean.getBrandname()) + "  ") + StringUtils.format(bean.getCarname()));
        // The listener captures this bean, so the link carries the intermediate user id of the
        // item bound at that moment. Rebinding the row replaces the listener.
        viewHolder.billCarInfoProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event name is picked from type when the click happens, not when the row was
                // bound.
                MobclickAgent.onEvent(context, type==0?"mine_newcar_billCarInfoProtocol":"mine_secondcar_billCarInfoProtocol");
                // The URL is a fixed base, then pact_url_mine filled with the stored account and
                // user id, with "" used when the checked value is empty, then the item's
                // intermediate user id as a query parameter.
                WebViewActivity.startActivity(context,context.getString(R.string.mine_pact), "", new StringBuilder().append("http://weixin.example")
                        .append(context.getString(R.string.pact_url_mine,
                                StringUtils.isEmpty(AppConfig.getAppConfig(context).getAccount()) ? "" : AppConfig.getAppConfig(context).getAccount(),
                                StringUtils.isEmpty(AppConfig.getAppConfig(context).getUserInfo()) ? "" : AppConfig.getAppConfig(context).getUserInfo().getUserid()))
                        .append("&intermediateuserid=").append(bean.getIntermediateuserid()).toString());
            }
        });

        // Both branches set all four views explicitly, which a recycled row needs. For example,
        // type 1 hides the money and status blocks and shows the car status line; type 0 does the
        // reverse.
        if(type!=0){
            viewHolder.billBankType.setText(context.getString(R.string.user_apply_bank_type_other_title));
            viewHolder.carApplyMoneyInfo.setVisibility(View.GONE);
            viewHolder.carApplyStatusInfo.setVisibility(View.GONE);
            viewHolder.billCarInfoStatus.setVisibility(View.VISIBLE);
        }else{
            viewHolder.billBankType.setText(context.getString(R.string.user_apply_bank_type_new_title));
            viewHolder.carApplyMoneyInfo.setVisibility(View.VISIBLE);
            viewHolder.carApplyStatusInfo.setVisibility(View.VISIBLE);
            viewHolder.billCarInfoStatus.setVisibility(View.GONE);
        }

        // Resets every child of the step row before a status is applied. TextView children get the
        // base background and other children are deselected, which clears state left by an item
        // previously bound to this recycled row.
        for (int i = 0; i < viewHolder.mineApplyStatusRoot.getChildCount(); i++) {
            if (viewHolder.mineApplyStatusRoot.getChildAt(i) instanceof TextView) {
                viewHolder.mineApplyStatusRoot.getChildAt(i).setBackgroundResource(R.drawable.assignment_bady_through_h);
            } else {
                viewHolder.mineApplyStatusRoot.getChildAt(i).setSelected(false);
            }
        }

        // Deselects all labels, so a status that selects fewer labels than the last one does not
        // inherit its highlights.
        for (int i = 0; i < viewHolder.mineApplyStatusTvRoot.getChildCount(); i++) {
            viewHolder.mineApplyStatusTvRoot.getChildAt(i).setSelected(false);
        }

        // At most one of these checks matches. For a status outside 0 to 4 none does, which leaves
        // only the reset and whatever label 4 text an earlier binding set. Status 0 presses step 1
        // and selects only label 1, with no line selected.
        if (bean.getAcceptstatus() == 0) {
            setStatus(viewHolder, R.string.mine_apply_status04, R.drawable.mine_apply_01_pressed, R.drawable.mine_apply_02_normal, R.drawable.mine_apply_03_normal, R.drawable.mine_apply_04_normal, false, false, false, true, false, false, false);
        }

        if (bean.getAcceptstatus() == 1) {
            setStatus(viewHolder, R.string.mine_apply_status04, R.drawable.mine_apply_01_pressed, R.drawable.mine_apply_02_pressed, R.drawable.mine_apply_03_pressed, R.drawable.mine_apply_04_normal, true, true, false, true, true, true, false);
        }

        // Status 2 is the completed bar: all four steps pressed, all three lines and all four
        // labels selected.
        if (bean.getAcceptstatus() == 2) {
            setStatus(viewHolder, R.string.mine_apply_status04, R.drawable.mine_apply_01_pressed, R.drawable.mine_apply_02_pressed, R.drawable.mine_apply_03_pressed, R.drawable.mine_apply_04_pressed, true, true, true, true, true, true, true);
        }
        // Only status 3 switches label 4 to mine_apply_status05 and gives step 4 the error
        // background. Steps 1 to 3 stay normal, and label 4 is the only selected view.
        if (bean.getAcceptstatus() == 3) {
            setStatus(viewHolder, R.string.mine_apply_status05, R.drawable.mine_apply_01_normal, R.drawable.mine_apply_02_normal, R.drawable.mine_apply_03_normal, R.drawable.mine_apply_04_error, false, false, false, false, false, false, true);
        }
        if (bean.getAcceptstatus() == 4) {
            setStatus(viewHolder, R.string.mine_apply_status04, R.drawable.mine_apply_01_pressed, R.drawable.mine_apply_02_pressed, R.drawable.mine_apply_03_normal, R.drawable.mine_apply_04_normal, true, false, false, true, true, false, false);
        }
    }
    /**
     * The fields are package-private because the binder in the same package assigns them directly;
     * making one private would break that binder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.bill_num)
        TextView billNum;
        @Bind(R.id.bill_time)
        TextView billTime;
        @Bind(R.id.bill_car_image)
        ImageView billCarImage;
        @Bind(R.id.bill_bank)
        TextView billBank;
        @Bind(R.id.bill_type)
        TextView billType;
        @Bind(R.id.bill_car_info)
        TextView billCarInfo;
        @Bind(R.id.money_total_title)
        TextView moneyTotalTitle;
        @Bind(R.id.dead_line_title)
        TextView deadLineTitle;
        @Bind(R.id.month_pay_title)
        TextView monthPayTitle;
        @Bind(R.id.money_total)
        TextView moneyTotal;
        @Bind(R.id.dead_line)
        TextView deadLine;
        @Bind(R.id.month_pay)
        TextView monthPay;
        @Bind(R.id.bill_bank_type)
        TextView billBankType;
        @Bind(R.id.mine_apply_status01)
        TextView mineApplyStatus01;
        @Bind(R.id.mine_apply_status01_line)
        View mineApplyStatus01Line;
        @Bind(R.id.mine_apply_status02)
        TextView mineApplyStatus02;
        @Bind(R.id.mine_apply_status02_line)
        View mineApplyStatus02Line;
        @Bind(R.id.mine_apply_status03)
        TextView mineApplyStatus03;
        @Bind(R.id.mine_apply_status03_line)
        View mineApplyStatus03Line;
        @Bind(R.id.mine_apply_status04)
        TextView mineApplyStatus04;
        @Bind(R.id.mine_apply_status_root)
        LinearLayout mineApplyStatusRoot;
        @Bind(R.id.mine_apply_status_tv_root)
        LinearLayout mineApplyStatusTvRoot;
        @Bind(R.id.mine_apply_status_tv01)
        TextView mineApplyStatusTv01;
        @Bind(R.id.mine_apply_status_tv02)
        TextView mineApplyStatusTv02;
        @Bind(R.id.mine_apply_status_tv03)
        TextView mineApplyStatusTv03;
        @Bind(R.id.mine_apply_status_tv04)
        TextView mineApplyStatusTv04;
        @Bind(R.id.bill_car_info_protocol)
        TextView billCarInfoProtocol;
        @Bind(R.id.bill_car_info_status)
        TextView billCarInfoStatus;
        @Bind(R.id.car_apply_money_info)
        RelativeLayout carApplyMoneyInfo;
        @Bind(R.id.car_apply_status_info)
        LinearLayout carApplyStatusInfo;

        ViewHolder(View view) {
            super(view);
            // Binds once per holder at creation. It throws if the inflated layout lacks any bound
            // id.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The flags select lines 1 to 3, then labels 1 to 4. resId sets the text of label 4, and
     * resId1 to resId4 set the backgrounds of steps 1 to 4.
     */
    private void setStatus(ViewHolder viewHolder, int resId, int resId1, int resId2, int resId3, int resId4, boolean line1Selected, boolean line2Selected, boolean line3Selected, boolean label1Selected, boolean label2Selected, boolean label3Selected, boolean label4Selected) {
        // These backgrounds overwrite those set by the reset loop, so this call must come after
        // it. Label 4 is the only label whose text changes.
        viewHolder.mineApplyStatusTv04.setText(resId);
        viewHolder.mineApplyStatus01.setBackgroundResource(resId1);
        viewHolder.mineApplyStatus02.setBackgroundResource(resId2);
        viewHolder.mineApplyStatus03.setBackgroundResource(resId3);
        viewHolder.mineApplyStatus04.setBackgroundResource(resId4);
        viewHolder.mineApplyStatus01Line.setSelected(line1Selected);
        viewHolder.mineApplyStatus02Line.setSelected(line2Selected);
        viewHolder.mineApplyStatus03Line.setSelected(line3Selected);
        viewHolder.mineApplyStatusTv01.setSelected(label1Selected);
        viewHolder.mineApplyStatusTv02.setSelected(label2Selected);
        viewHolder.mineApplyStatusTv03.setSelected(label3Selected);
        viewHolder.mineApplyStatusTv04.setSelected(label4Selected);
    }
    /**
     * 入场动画
     */
    @TargetApi(21)
    private void runEnterAnimation(View view, int position) {
        // Only positions 0 to 2 animate. For example, at position 2 the row starts one screen
        // height below its place, waits 200 ms, then slides to 0 over 700 ms with a decelerate
        // factor of 3.
        if (position < 3) {
            view.setTranslationY(Utils.getScreenHeight(context));
            view.animate()
                    .translationY(0)
                    .setStartDelay(position * 100)
                    .setInterpolator(new DecelerateInterpolator(3.f))
                    .setDuration(700)
                    .start();
        }
    }
}
