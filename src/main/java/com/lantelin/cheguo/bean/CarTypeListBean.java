/*
 * Wraps a list of CarTypeArr entries in data. getData returns the stored list reference, or null
 * before setData is called.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.ListBean;

import java.util.List;

public class CarTypeListBean extends ListBean {

    private List<CarTypeArr> data;

    public List<CarTypeArr> getData() {
        return data;
    }

    public void setData(List<CarTypeArr> data) {
        this.data = data;
    }

    @Override
    public List getDataList() {
        return null;
    }
}
