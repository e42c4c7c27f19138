/*
 * Wraps the brand list: data holds CarBrandArr entries and is read through getData, which returns
 * the list as set, or null before setData is called.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.ListBean;

import java.util.List;

public class CarBrandListBean extends ListBean {

    /**
     * data 品牌列表
     */

    private List<CarBrandArr> data;

    public List<CarBrandArr> getData() {
        return data;
    }

    public void setData(List<CarBrandArr> data) {
        this.data = data;
    }

    @Override
    public List getDataList() {
        return null;
    }
}
