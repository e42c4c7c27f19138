package com.lantelin.cheguo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.bean.CityBean;
import com.lantelin.cheguo.view.CustomerGridView;
import com.lantelin.common.adapter.SwipeRefreshAdapter;
import com.lantelin.common.utils.StringUtils;

import java.util.List;

/**
 * Row 0 is always the hot-city grid header. Every later row is one CityBean from getData(),
 * shifted down by one.
 */
public class CitySelectAdapter extends SwipeRefreshAdapter<CityBean> {

    private Context context;
    private CityItemClick locationCityItemClick;
    private CityGVAdapter cityGVAdapter;

    public CitySelectAdapter(Context context, CityItemClick locationCityItemClick) {
        super(context);
        this.context = context;
        this.locationCityItemClick = locationCityItemClick;
        cityGVAdapter = new CityGVAdapter(context);
    }

    /**
     * Feeds only the header grid. The list rows below it come from getData().
     */
    public void setCityTop(List<CityBean> cityTopList) {
        cityGVAdapter.setCityTopList(cityTopList);
    }

    @Override
    public int getItemViewType(int position) {
        // Integer.MIN_VALUE marks the header so onCreateViewHolder2 inflates the grid layout for
        // it.
        if (position == 0)
            return Integer.MIN_VALUE;
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header. With 10 cities the list shows 11 rows, and with no cities
        // it still shows the header.
        return super.getItemCount() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == Integer.MIN_VALUE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_select_head, parent, false);
            holder = new GridViewHolder(view);
        } else {
            holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.city_select_item, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GridViewHolder) {
            onBindGridViewHolder(holder, position);
        } else {
            // Turns the adapter position into a data index, so adapter position 3 reads
            // getItem(2).
            position -= 1;
            ViewHolder viewHolder = (ViewHolder) holder;
            final CityBean bean = getItem(position);
            viewHolder.locationCityCode.setText(bean.getPyCode());
            // The letter label shows only on the first city of each pinyin group. With pyCodes A,
            // A, B the labels are visible, gone, visible, so each letter appears once only when
            // the data is ordered by pyCode.
            if (position == 0) {
                viewHolder.locationCityCode.setVisibility(View.VISIBLE);
            } else {
                if (!StringUtils.isSame(getItem(position - 1).getPyCode(), bean.getPyCode())) {
                    viewHolder.locationCityCode.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.locationCityCode.setVisibility(View.GONE);

                }
            }
            viewHolder.locationCityTv.setText(bean.getAreaname());
            if (!StringUtils.isEmpty(locationCityItemClick)) {
                viewHolder.locationCityTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        locationCityItemClick.selectCity(bean);
                    }
                });
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.location_city_tv)
        TextView locationCityTv;

        @Bind(R.id.location_city_code)
        TextView locationCityCode;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class GridViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.top_city_gv)
        CustomerGridView topCityGv;

        GridViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // A transparent selector hides the grid's pressed highlight on cells.
            topCityGv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void onBindGridViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (cityGVAdapter == null)
            cityGVAdapter = new CityGVAdapter(context);
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        gridViewHolder.topCityGv.setAdapter(cityGVAdapter);
        gridViewHolder.topCityGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This position is the grid cell index, not the RecyclerView row. It shadows the
                // outer parameter.
                CityBean bean = (CityBean) cityGVAdapter.getItem(position);
                // Beans that StringUtils.isEmpty rejects are not forwarded to gvItemClick.
                if (!StringUtils.isEmpty(bean)) {
                    locationCityItemClick.gvItemClick(bean);
                }
            }
        });
    }

    /**
     * 返回拼音首字母与 section 相同的第一条数据的位置，没有则返回 -1
     */
    public int getPositionForSection(String section) {
        // The returned index is into getData(), which does not count the header row. It scans
        // linearly and the first match wins. It returns -1 for empty data or no match.
        if (!StringUtils.isEmpty(getData())) {
            int length = getData().size();
            for (int i = 0; i < length; i++) {
                String sortStr = getData().get(i).getPyCode();
                if (StringUtils.isSame(section, sortStr)) {
                    return i;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }


    public interface CityItemClick {
        void gvItemClick(final CityBean bean);
        void selectCity(final CityBean bean);
    }

}
