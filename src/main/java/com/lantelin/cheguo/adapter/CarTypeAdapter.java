/*
 * Lists car models grouped by model year, showing the year as a header on the first model of each
 * group in the shared brand row without its picture. Models of one year must be adjacent, because
 * each row only compares its year with the previous row. Taps pass the model to the
 * ItemClickListener given at construction.
 */
package com.lantelin.cheguo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.bean.CarType;
import com.lantelin.common.adapter.SwipeRefreshAdapter;
import com.lantelin.common.utils.StringUtils;

/**
 * 车型选择列表，按年款（years）分组
 */
public class CarTypeAdapter extends SwipeRefreshAdapter<CarType> {

    private ItemClickListener itemClickListener;

    public CarTypeAdapter(Context context, ItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        // The picture is hidden once here; binding never touches it, so it stays hidden when the
        // holder is recycled.
        SecondCarSearchAdapter.ViewHolder holder = new SecondCarSearchAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.carbrand_select_item, parent, false));
        // Model rows have no picture.
        holder.carbrandimg.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder2 always creates this holder type.
        SecondCarSearchAdapter.ViewHolder hol = (SecondCarSearchAdapter.ViewHolder) holder;
        final CarType bean = getItem(position);
        // Set even when the header is hidden, so recycled rows never keep another year.
        hol.carCode.setText(bean.getYears());
        // The year header shows on the first model of each year group.
        if (position == 0 || !StringUtils.isSame(getItem(position - 1).getYears(), bean.getYears()))
            hol.carCode.setVisibility(View.VISIBLE);
        else
            hol.carCode.setVisibility(View.GONE);
        // Only the model name is shown; a model has no picture to load.
        hol.carInfoTv.setText(bean.getCarname());
        hol.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing.
                if (itemClickListener != null)
                    itemClickListener.itemClick(bean);
            }
        });
    }

    public interface ItemClickListener {
        void itemClick(CarType carType);
    }
}
