package com.lantelin.cheguo.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.bean.ClaimRecord;
import com.lantelin.common.adapter.SwipeRefreshAdapter;
import com.lantelin.common.utils.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ClaimsServicesAdapter extends SwipeRefreshAdapter<ClaimRecord> {

    private ClaimsServicesItemClickListener itemClickListener;

    public ClaimsServicesAdapter(Context context, ClaimsServicesItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.claims_services_item,
                parent, false));
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ClaimRecord bean = getItem(position);
        //钱
        BigDecimal bigDecimal = new BigDecimal("" + bean.getClaimmoney());
        DecimalFormat df = new DecimalFormat("0.00");
        viewHolder.claimsMoneyTv.setText(df.format(bigDecimal.doubleValue()));
        //时间
        viewHolder.claimsTimeTv.setText(StringUtils.formatDateTime("yyyy-MM-dd",
                StringUtils.parseDate("yyyy-MM-dd", bean.getApplytime()), ""));
        //状态
        TypedArray statusColors = context.getResources().obtainTypedArray(R.array
                .claims_status_colors);
        // The status value is used directly as an index into claims_status_colors; a status at or
        // past its end takes the first color, as the label below does. 0 is the color returned
        // when that entry holds no value.
        viewHolder.claimsStatusTv.setTextColor(statusColors.getColor(bean.getStatus() >= statusColors.length() ? 0 : bean.getStatus(), 0));
        // The TypedArray must be recycled once read and not touched afterwards.
        statusColors.recycle();
        String[] claimsstatus = context.getResources().getStringArray(R.array.claims_status_str);
        // A status at or past the end of claims_status_str falls back to its first label.
        viewHolder.claimsStatusTv.setText(bean.getStatus() >= claimsstatus.length ?
                claimsstatus[0] : claimsstatus[bean.getStatus()]);
        //点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // itemClickListener is called without a null check, so the constructor must
                // receive a non-null one.
                itemClickListener.itemClick(bean);
            }
        });

    }

    public interface ClaimsServicesItemClickListener {
        void itemClick(ClaimRecord bean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.claims_money_tv)
        TextView claimsMoneyTv;
        @Bind(R.id.claims_time_tv)
        TextView claimsTimeTv;
        @Bind(R.id.claims_status_tv)
        TextView claimsStatusTv;
        @Bind(R.id.claims_type_tv)
        TextView claimsTypeTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
