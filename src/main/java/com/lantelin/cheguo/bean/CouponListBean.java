package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.ListBean;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponListBean extends ListBean {

    private List<Coupon> data;

    public List<Coupon> getData() {
        return data;
    }

    public void setData(List<Coupon> data) {
        this.data = data;
    }

    /**
     * Always returns null. The controller's subclass fills the adapter from getData itself.
     */
    @Override
    public List getDataList() {
        return null;
    }
}
