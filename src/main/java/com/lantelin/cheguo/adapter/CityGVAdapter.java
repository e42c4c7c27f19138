/*
 * Feeds the grid of hot cities: each cell is a TextView showing a city's area name. The list is
 * swapped in whole through setCityTopList, which also refreshes the grid, and a null list counts
 * as empty.
 */
package com.lantelin.cheguo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.bean.CityBean;

import java.util.List;

/**
 * 热门城市表格适配器
 */
public class CityGVAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Null until setCityTopList is called; getCount then reports 0, so getItem and getView are
     * never asked for a position.
     */
    private List<CityBean> cityTopList;

    public CityGVAdapter(Context context) {
        this.context = context;
    }

    public void setCityTopList(List<CityBean> cityTopList) {
        // The list is kept by reference, so later changes to it show only after another notify.
        this.cityTopList = cityTopList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cityTopList == null ? 0 : cityTopList.size();
    }

    @Override
    public Object getItem(int position) {
        return cityTopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids; no stable ids are needed for a static grid.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cell layout is a single TextView.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.city_gv_item, parent, false);
        ((TextView) convertView).setText(cityTopList.get(position).getAreaname());
        return convertView;
    }
}
