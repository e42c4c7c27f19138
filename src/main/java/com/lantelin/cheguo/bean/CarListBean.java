/*
 * Groups cars into a list: carinfo holds CarBean entries and stays null until setCarinfo is
 * called.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.BaseBean;

import java.util.List;

/**序列车辆
 */

public class CarListBean extends BaseBean{
    private List<CarBean> carinfo;

    public List<CarBean> getCarinfo() {
        return carinfo;
    }

    public void setCarinfo(List<CarBean> carinfo) {
        this.carinfo = carinfo;
    }
}
