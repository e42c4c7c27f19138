/*
 * Pairs one parent CarBrandBean with its list of child CarBrandBean entries, forming a two-level
 * tree. CarSeriesBean holds a list of these pairs under one brand.
 */
package com.lantelin.cheguo.bean;

import java.util.List;

public class CarManuInfo {
    /**
     * 车型品牌信息
     */

    private CarBrandBean parent;
    /**
     * 车型名称信息
     */

    private List<CarBrandBean> child;

    public CarBrandBean getParent() {
        return parent;
    }

    public void setParent(CarBrandBean parent) {
        this.parent = parent;
    }

    public List<CarBrandBean> getChild() {
        return child;
    }

    public void setChild(List<CarBrandBean> child) {
        this.child = child;
    }
}
