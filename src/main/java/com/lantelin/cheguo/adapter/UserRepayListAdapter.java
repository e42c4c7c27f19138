/*
 * Shows a user's repayment records in a swipe-refresh list, one row per UserRepayBean. The base
 * SwipeRefreshAdapter calls onCreateViewHolder2 to inflate a row and onBindViewHolder2 to fill it
 * from getItem. Binding turns the transaction status into text and colour through two resource
 * arrays. It also uses parseFriendTime to group consecutive rows under month headers.
 */
package com.lantelin.cheguo.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.bean.UserRepayBean;
import com.lantelin.common.adapter.SwipeRefreshAdapter;
import com.lantelin.common.helper.ImageHelper;
import com.lantelin.common.utils.StringUtils;

import java.util.Date;

/**
 * 用户账单信息
 */
public class UserRepayListAdapter extends SwipeRefreshAdapter<UserRepayBean> {

    public UserRepayListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.user_repay_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        UserRepayBean entry = getItem(position);

        viewHolder.creditCardPaymentsTv.setText(entry.getBusiName());
        viewHolder.creditCardNoTv.setText(context.getString(R.string.wait_repay_bank_tail,entry.getBankNo()));

        // The status string, parsed to an int, is an index into repay_status_text, and the same
        // index picks the colour from repay_status_colors below. Both arrays must therefore list
        // the statuses in the same order: status "2" takes element 2 of each. Each TypedArray is
        // recycled as soon as its value is read.
        TypedArray typed = context.getResources().obtainTypedArray(R.array.repay_status_text);
        viewHolder.creditCardPaymentsStatusTv.setText(typed.getText(StringUtils.parseInt(entry.getTransStatus())));
        typed.recycle();

        typed = context.getResources().obtainTypedArray(R.array.repay_status_colors);
        // If the colour array has no colour defined at that index, the text colour falls back to
        // white.
        viewHolder.creditCardPaymentsStatusTv.setTextColor(typed.getColor(StringUtils.parseInt(entry.getTransStatus()),Color.WHITE));
        typed.recycle();

        viewHolder.creditCardPaymentsMonthTv.setText(parseFriendTime(entry.getTransTime()));
        // The header is hidden first because holders are recycled. It is then shown only for the
        // first row, or when the previous row's label differs, so rows from the same month share a
        // single header.
        viewHolder.creditCardPaymentsMonthTv.setVisibility(View.GONE);
        if(position == 0) viewHolder.creditCardPaymentsMonthTv.setVisibility(View.VISIBLE);
        if(position > 0 && !StringUtils.isSame(parseFriendTime(getItem(position-1).getTransTime()),parseFriendTime(entry.getTransTime()))) viewHolder.creditCardPaymentsMonthTv.setVisibility(View.VISIBLE);

        ImageHelper.load(context,entry.getBankLogo(), viewHolder.bankIcon);
        viewHolder.creditCardPaymentsTimeTv.setText(entry.getTransTime());
        viewHolder.creditCardPaymentsAmountTv.setText("-"+entry.getTransAmt());
    }

    /**
     * Builds a row's header label. When both year and month match the current date it uses the
     * user_repay_list_friend_time3 string. When only the year matches it uses
     * user_repay_list_friend_time2 filled with the month number. Otherwise it parses the time as
     * yyyy-MM-dd HH:mm and formats it with the user_repay_list_friend_time pattern. Two times from
     * the same month give equal labels, which is what the header comparison relies on.
     */
    private String parseFriendTime(String time){
        String friendTime = "";

        if(StringUtils.parseYear(StringUtils.formatDateTime(new Date())) == StringUtils.parseYear(time) &&
                StringUtils.parseMonth(StringUtils.formatDateTime(new Date())) == StringUtils.parseMonth(time)){
            friendTime = context.getString(R.string.user_repay_list_friend_time3);
        }else if(StringUtils.parseYear(StringUtils.formatDateTime(new Date())) == StringUtils.parseYear(time)){
            friendTime = context.getString(R.string.user_repay_list_friend_time2 ,StringUtils.parseMonth(time));
        }else{
            friendTime = StringUtils.formatDateTime(context.getString(R.string.user_repay_list_friend_time),StringUtils.parseDate("yyyy-MM-dd HH:mm",time),"");
        }

        return friendTime;
    }

    /**
     * Holds one row's views. The fields are package-visible so the binder class in the same
     * package can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.credit_card_payments_month_tv)
        TextView creditCardPaymentsMonthTv;
        @Bind(R.id.bank_icon)
        ImageView bankIcon;
        @Bind(R.id.credit_card_payments_tv)
        TextView creditCardPaymentsTv;
        @Bind(R.id.credit_card_payments_amount_tv)
        TextView creditCardPaymentsAmountTv;
        @Bind(R.id.credit_card_payments_time_tv)
        TextView creditCardPaymentsTimeTv;
        @Bind(R.id.credit_card_payments_status_tv)
        TextView creditCardPaymentsStatusTv;
        @Bind(R.id.credit_card_no_tv)
        TextView creditCardNoTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
