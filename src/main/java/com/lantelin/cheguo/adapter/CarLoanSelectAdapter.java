/*
 * Shows the finance products of an apply plan as a tappable list of single text rows. Each row's
 * text is built from the car_name_txt string with the product's loan organ code and product name,
 * then rendered as HTML. Tapping a row hands that product to the listener given at construction.
 */
package com.lantelin.cheguo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.bean.ApplyPlanBean;
import com.lantelin.common.adapter.SwipeRefreshAdapter;

/**
 * 贷款产品选择列表
 */
public class CarLoanSelectAdapter extends SwipeRefreshAdapter<ApplyPlanBean.ApplyPlan.FinanceproductlistEntity> {

    /**
     * Receives tapped products; may be null.
     */
    private CarLoanProductListener listener;

    public CarLoanSelectAdapter(Context context, CarLoanProductListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is the simplest holder
     * for a row that needs no child lookups.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        // The row layout is a single TextView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.car_loan_select_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        // The bean is final so the click listener below can capture it.
        final ApplyPlanBean.ApplyPlan.FinanceproductlistEntity bean = getItem(position);
        ((TextView) holder.itemView).setText(Html.fromHtml(context.getString(R.string.car_name_txt, bean.getLoanorgancode(), bean.getProductname())));
        // A new listener is set on every bind because holders are recycled; it must capture the
        // bean bound now, not one from an earlier position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a tap does nothing.
                if (listener != null)
                    listener.itemClick(bean);
            }
        });
    }

    public interface CarLoanProductListener {
        void itemClick(ApplyPlanBean.ApplyPlan.FinanceproductlistEntity bean);
    }
}
