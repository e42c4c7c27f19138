/*
 * Wraps a single WaitRepayBean in data, on top of whatever BaseBean already carries.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.BaseBean;

/**
 * 待还款信用卡
 *
 */
public class WaitRepayDetailBean extends BaseBean {

    private WaitRepayBean data;

    public WaitRepayBean getData() {
        return this.data;
    }

    public void setData(WaitRepayBean data) {
        this.data = data;
    }
}
