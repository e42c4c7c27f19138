/*
 * Shows the loan terms of an apply plan as a tappable list of single text rows, each formatted
 * from the car_loan_notice_time_title string with the term's time limit. Tapping a row passes that
 * term to the listener given at construction.
 */
package com.lantelin.cheguo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.bean.ApplyPlanBean;
import com.lantelin.common.adapter.SwipeRefreshAdapter;

/**
 * 贷款期限选择列表
 */
public class CarLoanTimeAdapter extends SwipeRefreshAdapter<ApplyPlanBean.ApplyPlan.RatiosEntity> {

    /**
     * Receives tapped terms; may be null, and then taps are ignored.
     */
    private CarLoanTimeListener listener;

    public CarLoanTimeAdapter(Context context, CarLoanTimeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        // Same single-TextView row as the product list.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.car_loan_select_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        // The bean is final so the click listener can capture it.
        final ApplyPlanBean.ApplyPlan.RatiosEntity bean = getItem(position);
        ((TextView) holder.itemView).setText(context.getString(R.string.car_loan_notice_time_title, bean.getTimelimit()));
        // Set again on every bind because recycled holders would otherwise report the term of an
        // earlier position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.itemClick(bean);
            }
        });
    }

    /**
     * Implemented by the screen that picks the loan term.
     */
    public interface CarLoanTimeListener {
        void itemClick(ApplyPlanBean.ApplyPlan.RatiosEntity bean);
    }
}
