/*
 * Lists car brands under letter labels after a fixed header row that stands for no brand chosen,
 * and tracks a single selection. Adapter position 0 is the header, and position p shows bean p -
 * 1. lastId holds the selected bean index, or -1 for the header. Clicking a row stores its index,
 * posts a brand TermEvent on EventBus and redraws all rows, so only the chosen one shows the check
 * mark.
 */
package com.lantelin.cheguo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.bean.CarBrandBean;
import com.lantelin.cheguo.ui.fragment.secondcar.events.TermEvent;
import com.lantelin.common.adapter.SwipeRefreshAdapter;
import com.lantelin.common.helper.ImageHelper;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.NetworkImageView;

import de.greenrobot.event.EventBus;

/**
 * 带名称带搜索 选择列表
 */
public class SecondCarSearchAdapter extends SwipeRefreshAdapter<CarBrandBean> {

    public SecondCarSearchAdapter(Context context) {
        super(context);
    }

    /**
     * Selected data index; -1 selects the header, and setSelect changes it without redrawing.
     */
    private int lastId = -1;

    @Override
    public int getItemViewType(int position) {
        // Integer.MIN_VALUE marks the header; other positions take the base adapter's type.
        return position == 0 ? Integer.MIN_VALUE : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header.
        return super.getItemCount() + 1;
    }

    public void setSelect(int select) {
        lastId = select;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == Integer.MIN_VALUE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
            holder = new TopViewHolder(view);
        } else
            holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.carbrand_select_item, parent, false));
        return holder;
    }

    static class TopViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_tv)
        TextView itemTv;

        TopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.car_code)
        TextView carCode;
        @Bind(R.id.car_info_tv)
        TextView carInfoTv;
        @Bind(R.id.carbrandimg)
        NetworkImageView carbrandimg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        final int index;
        if (holder instanceof TopViewHolder) {
            TopViewHolder hol = (TopViewHolder) holder;
            // The header shows the check mark only while nothing is selected.
            hol.itemTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, lastId == -1 ? R.drawable.assignment_body_selected_n : 0, 0);
            // Position 0 minus 1 gives tag -1, so clicking the header resets the selection; its
            // event carries an empty code and name.
            hol.itemView.setTag(position - 1);
            hol.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastId = (int) v.getTag();
                    EventBus.getDefault().post(new TermEvent("", "", TermEvent.TermType.brand));
                    notifyDataSetChanged();
                }
            });
        } else {
            // Drop the header offset: adapter position 1 is bean 0.
            index = position - 1;
            ViewHolder hol = (ViewHolder) holder;
            final CarBrandBean bean = getItem(index);

            hol.carCode.setText(bean.getPm());
            // The letter label shows for the first bean and wherever the letter changes; for
            // letters A, A, B the labels show, hide and show.
            if (index == 0)
                hol.carCode.setVisibility(View.VISIBLE);
            else if (!StringUtils.isSame(getItem(index - 1).getPm(), bean.getPm()))
                hol.carCode.setVisibility(View.VISIBLE);
            else
                hol.carCode.setVisibility(View.GONE);

            ImageHelper.load(context, bean.getBrandpic(), hol.carbrandimg);
            hol.carInfoTv.setText(bean.getBrandname());

            // Only the row whose index equals lastId gets the check mark.
            hol.carInfoTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, lastId != index ? 0 : R.drawable.assignment_body_selected_n, 0);
            hol.itemView.setTag(index);
            hol.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // notifyDataSetChanged then rebinds all rows, which clears the mark from the
                    // previous choice.
                    lastId = (int) v.getTag();
                    EventBus.getDefault().post(new TermEvent(bean.getBrandcode(), bean.getBrandname(), TermEvent.TermType.brand));
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 根据当前选中的字母获取汽车品牌选择位置
     */
    public int getPositionForSection(String letter) {
        // Returns the data index of the first bean whose letter equals the argument, or -1 if none
        // matches or the list is empty; that row's adapter position is one higher because of the
        // header.
        if (!StringUtils.isEmpty(getData())) {
            final int size = getData().size();
            for (int i = 0; i < size; i++) {
                String sortStr = getData().get(i).getPm();
                if (StringUtils.isSame(letter, sortStr))
                    return i;
            }
        }
        return -1;
    }

    /**
     * Callback that takes the chosen brand bean.
     */
    public interface CarSelectClick {
        void selectCar(CarBrandBean carBrandBean);
    }
}
