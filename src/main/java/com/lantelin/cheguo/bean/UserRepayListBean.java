/*
 * Keeps a UserRepayBean list; getData and the overridden getDataList both return that same list,
 * or null if setData was never called.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.ListBean;

import java.util.List;

public class UserRepayListBean extends ListBean {

    private List<UserRepayBean> data;

    public List<UserRepayBean> getData() {
        return data;
    }

    public void setData(List<UserRepayBean> data) {
        this.data = data;
    }

    @Override
    public List getDataList() {
        return data;
    }

}
