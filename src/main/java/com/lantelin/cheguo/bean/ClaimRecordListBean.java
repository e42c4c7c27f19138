/*
 * Wraps a list of ClaimRecord entries in data. getData returns the list as set, or null until
 * setData is called.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.ListBean;

import java.util.List;

/**
 * 赔车记录
 */

public class ClaimRecordListBean extends ListBean {

    /**
     * 赔车列表
     */

    private List<ClaimRecord> data;

    public List<ClaimRecord> getData() {
        return data;
    }

    public void setData(List<ClaimRecord> data) {
        this.data = data;
    }

    @Override
    public List getDataList() {
        return null;
    }
}
