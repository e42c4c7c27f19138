/*
 * Wraps a list of ClaimsAddressBean entries in data. getData returns the list as set, or null
 * until setData is called.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.ListBean;

import java.util.List;

/**
 * 赔车地址
 */

public class ClaimsAddressListBean extends ListBean {

    /**
     * 地址列表
     */

    private List<ClaimsAddressBean> data;

    public List<ClaimsAddressBean> getData() {
        return data;
    }

    public void setData(List<ClaimsAddressBean> data) {
        this.data = data;
    }

    @Override
    public List getDataList() {
        return null;
    }
}
