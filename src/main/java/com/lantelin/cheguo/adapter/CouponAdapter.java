/*
 * Shows a list of coupons as cards whose colours, background and stamp are chosen by each coupon's
 * reward status. onCreateViewHolder2 inflates the row, and onBindViewHolder2 fills it from the
 * item at that position. The constructor's type decides whether the selection tick is shown. A
 * click on a row hands its coupon to the optional listener.
 */
package com.lantelin.cheguo.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.bean.Coupon;
import com.lantelin.common.adapter.SwipeRefreshAdapter;

public class CouponAdapter extends SwipeRefreshAdapter<Coupon> {

    /**
     * Stays null when the two-argument constructor is used, and then row clicks do nothing.
     */
    private CouponItemClickListener couponItemClickListener;
    /**
     * 0 hides the selection icon on every row; any other value shows it.
     */
    private int type;

    public CouponAdapter(Context context, CouponItemClickListener couponItemClickListener, int type) {
        super(context);
        this.couponItemClickListener = couponItemClickListener;
        this.type = type;
    }

    public CouponAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.coupon_item, parent, false));
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder vh, int position) {
        // The cast holds because onCreateViewHolder2 only creates this ViewHolder type.
        final ViewHolder viewHolder = (ViewHolder) vh;
        final Coupon bean = getItem(position);
        String[] couponType = context.getResources().getStringArray(R.array.coupon_type_str);
        // Consume types at or past the array length fall back to entry 1. For example, with three
        // labels and consumetype 5, the row shows couponType[1].
        viewHolder.couponInfo2.setText(couponType[bean.getConsumetype() < couponType.length ? bean.getConsumetype() : 1]);
        TypedArray couponStatus = context.getResources().obtainTypedArray(R.array.coupon_bg);
        // Reward status is used as an index into coupon_bg. getResourceId returns 0 when that
        // entry has no resource.
        viewHolder.couponIcon.setBackgroundResource(couponStatus.getResourceId(bean.getRewardstatus(), 0));
        // Each TypedArray must be recycled after use. That is why the colour arrays below are
        // obtained and recycled one at a time.
        couponStatus.recycle();
        TypedArray textColors = context.getResources().obtainTypedArray(R.array.coupon_text_color);
        viewHolder.couponInfo1.setTextColor(textColors.getColor(bean.getRewardstatus(), 0));
        viewHolder.couponPrice.setTextColor(textColors.getColor(bean.getRewardstatus(), 0));
        textColors.recycle();
        // The title and price take their colours from coupon_text_color. The type label and the
        // date line take theirs from this second array, indexed by the same status.
        textColors = context.getResources().obtainTypedArray(R.array.coupon1_text_color);
        viewHolder.couponInfo2.setTextColor(textColors.getColor(bean.getRewardstatus(), 0));
        viewHolder.couponInfo3.setTextColor(textColors.getColor(bean.getRewardstatus(), 0));
        textColors.recycle();
        // 0 and 1 hide the stamp; 2 and 3 show different stamp images.
        switch (bean.getRewardstatus()) {
            case 0:
            case 1:
                viewHolder.couponStatusIcon.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.couponStatusIcon.setVisibility(View.VISIBLE);
                viewHolder.couponStatusIcon.setImageResource(R.drawable.assignment_body_yishiyong_n);
                break;
            case 3:
                viewHolder.couponStatusIcon.setVisibility(View.VISIBLE);
                viewHolder.couponStatusIcon.setImageResource(R.drawable.assignment_body_yiguoqi_n);
                break;
        }
        viewHolder.couponInfo1.setText(bean.getRewardtypename());
        // The time and price strings go through Html.fromHtml, so markup in the coupon_time and
        // coupon_price resources is rendered as styled text.
        viewHolder.couponInfo3.setText(Html.fromHtml(context.getString(R.string.coupon_time, bean.getRewardtime(), bean.getExpirationtime())));
        viewHolder.couponPrice.setText(Html.fromHtml(context.getString(R.string.coupon_price, bean.getPrice())));
        if (type == 0) {
            viewHolder.couponSelectIcon.setVisibility(View.GONE);
        } else {
            viewHolder.couponSelectIcon.setVisibility(View.VISIBLE);
        }
        // The tick image is set even when type hides the icon, so it is already correct whenever
        // the icon is visible.
        viewHolder.couponSelectIcon.setImageResource(bean.isSelect() ? R.drawable.assignment_body_ok_h : R.drawable.assignment_body_none_h);
        // A fresh listener is attached on every bind and captures this position's bean. A recycled
        // row therefore reports the coupon it currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couponItemClickListener != null) {
                    couponItemClickListener.itemClick(bean);
                }
            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.coupon_price)
        TextView couponPrice;
        @Bind(R.id.coupon_info1)
        TextView couponInfo1;
        @Bind(R.id.coupon_info2)
        TextView couponInfo2;
        @Bind(R.id.coupon_info3)
        TextView couponInfo3;
        @Bind(R.id.coupon_select_icon)
        ImageView couponSelectIcon;
        @Bind(R.id.coupon_status_icon)
        ImageView couponStatusIcon;
        @Bind(R.id.coupon_icon)
        FrameLayout couponIcon;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the Coupon whose row was tapped.
     */
    public interface CouponItemClickListener {

        public void itemClick(Coupon coupon);
    }
}
