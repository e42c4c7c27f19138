/*
 * Holds a SecondCarBean list and returns that same list from both getData and the overridden
 * getDataList, or null if it was never set.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.ListBean;

import java.util.List;

public class SecondCarListBean extends ListBean {

    private List<SecondCarBean> data;

    public List<SecondCarBean> getData() {
        return data;
    }

    public void setData(List<SecondCarBean> data) {
        this.data = data;
    }

    @Override
    public List getDataList() {
        return data;
    }

}
