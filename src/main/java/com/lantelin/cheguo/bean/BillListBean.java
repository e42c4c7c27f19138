package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.ListBean;

import java.util.List;

/**
 * 申请记录列表 (getmyrecord and getmysecondcarlist)
 */
public class BillListBean extends ListBean {

    private List<BillBean> data;

    public List<BillBean> getData() {
        return data;
    }

    public void setData(List<BillBean> data) {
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
