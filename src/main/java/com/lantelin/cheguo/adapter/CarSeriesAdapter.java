/*
 * Lists car series with a manufacturer header on the first series of each manufacturer, using the
 * shared brand row. Series are grouped by their parent bean, which is set on the client. Taps pass
 * the series to the CarSeriesClick given at construction.
 */
package com.lantelin.cheguo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.bean.CarBrandBean;
import com.lantelin.common.adapter.SwipeRefreshAdapter;
import com.lantelin.common.helper.ImageHelper;

/**
 * 车系选择列表，按厂商（parent）分组
 */
public class CarSeriesAdapter extends SwipeRefreshAdapter<CarBrandBean> {

    private CarSeriesClick carSeriesClick;

    public CarSeriesAdapter(Context context, CarSeriesClick carSeriesClick) {
        super(context);
        this.carSeriesClick = carSeriesClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        return new SecondCarSearchAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.carbrand_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder2 always creates this holder type.
        SecondCarSearchAdapter.ViewHolder hol = (SecondCarSearchAdapter.ViewHolder) holder;
        final CarBrandBean bean = getItem(position);
        // The comparison below uses object identity, so series of one manufacturer must share the
        // same parent instance, and those series must be adjacent. A series with a null parent
        // never gets a header.
        CarBrandBean parent = bean.getParent();
        // The manufacturer header shows on the first series of each parent.
        if (parent != null && (position == 0 || getItem(position - 1).getParent() != parent)) {
            // The header shows the manufacturer's name, not an index letter.
            hol.carCode.setText(parent.getBrandname());
            hol.carCode.setVisibility(View.VISIBLE);
        } else {
            hol.carCode.setVisibility(View.GONE);
        }
        // Reloaded on every bind so recycled rows don't keep an old picture.
        ImageHelper.load(context, bean.getBrandpic(), hol.carbrandimg);
        hol.carInfoTv.setText(bean.getBrandname());
        hol.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing.
                if (carSeriesClick != null)
                    carSeriesClick.itemClick(bean);
            }
        });
    }

    public interface CarSeriesClick {
        void itemClick(CarBrandBean carBrandBean);
    }
}
