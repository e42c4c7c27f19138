/*
 * Lists car brands with a letter header on the first brand of each group, reusing the second-hand
 * search row and holder. Because a header is decided only by comparing with the previous item,
 * brands with the same pm must sit next to each other, or a letter shows more than once.
 * getPositionForSection maps an index letter to the first brand carrying it, and taps pass the
 * brand to the CarSelectClick given at construction.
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
import com.lantelin.common.utils.StringUtils;

/**
 * 汽车品牌选择列表（按拼音首字母分组）
 */
public class CarSelectAdapter extends SwipeRefreshAdapter<CarBrandBean> {

    /**
     * May be null; taps are then ignored.
     */
    private CarSelectClick carSelectClick;

    public CarSelectAdapter(Context context, CarSelectClick carSelectClick) {
        super(context);
        this.carSelectClick = carSelectClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        // Same row as the second-hand brand search, so its holder and binder are reused.
        return new SecondCarSearchAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.carbrand_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder2 always creates this holder type.
        SecondCarSearchAdapter.ViewHolder hol = (SecondCarSearchAdapter.ViewHolder) holder;
        final CarBrandBean bean = getItem(position);
        // Text is set even on hidden headers so a recycled holder never keeps another group's
        // letter.
        hol.carCode.setText(bean.getPm());
        // The letter shows on the first brand of each pm group.
        if (position == 0 || !StringUtils.isSame(getItem(position - 1).getPm(), bean.getPm()))
            hol.carCode.setVisibility(View.VISIBLE);
        else
            hol.carCode.setVisibility(View.GONE);
        // The picture is loaded on every bind, since a recycled holder still shows the previous
        // brand's image.
        ImageHelper.load(context, bean.getBrandpic(), hol.carbrandimg);
        hol.carInfoTv.setText(bean.getBrandname());
        hol.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carSelectClick != null)
                    carSelectClick.selectCar(bean);
            }
        });
    }

    /**
     * 根据当前选中的字母获取汽车品牌选择位置，没有则返回 -1
     */
    public int getPositionForSection(String letter) {
        // Returns -1 for empty data, so a caller can skip scrolling.
        if (!StringUtils.isEmpty(getData())) {
            final int size = getData().size();
            // Linear scan returning the first match. For pm values [A, A, B], letter B gives 2 and
            // letter C gives -1.
            for (int i = 0; i < size; i++) {
                if (StringUtils.isSame(letter, getData().get(i).getPm()))
                    return i;
            }
        }
        return -1;
    }

    public interface CarSelectClick {
        void selectCar(CarBrandBean carBrandBean);
    }
}
