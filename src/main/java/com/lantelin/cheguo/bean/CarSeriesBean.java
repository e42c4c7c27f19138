/*
 * Holds one brand's CarBrandBean together with a list of CarManuInfo groups, each a parent entry
 * with its children. The data therefore nests brand, then group, then child.
 */
package com.lantelin.cheguo.bean;

import java.util.List;

public class CarSeriesBean {

    /**
     * 品牌信息
     */

    private CarBrandBean brandInfo;
    /**
     * 车系信息,父级
     */

    private List<CarManuInfo> manuInfo;

    public CarBrandBean getBrandInfo() {
        return brandInfo;
    }

    public void setBrandInfo(CarBrandBean brandInfo) {
        this.brandInfo = brandInfo;
    }

    public List<CarManuInfo> getManuInfo() {
        return manuInfo;
    }

    public void setManuInfo(List<CarManuInfo> manuInfo) {
        this.manuInfo = manuInfo;
    }
}
