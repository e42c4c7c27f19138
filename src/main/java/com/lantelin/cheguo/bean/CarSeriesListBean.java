/*
 * Wraps a single CarSeriesBean in data rather than a list. Callers read it through getData, which
 * returns null until setData runs.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.ListBean;

import java.util.List;

/**
 * 品牌数据
 */

public class CarSeriesListBean extends ListBean {

    private CarSeriesBean data;

    public CarSeriesBean getData() {
        return data;
    }

    public void setData(CarSeriesBean data) {
        this.data = data;
    }

    @Override
    public List getDataList() {
        return null;
    }
}
