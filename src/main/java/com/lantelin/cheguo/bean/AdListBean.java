/*
 * Response body of the home ad list: the BaseBean fields plus the ads in data.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.BaseBean;

import java.util.List;

/**
 * 首页广告列表
 */
public class AdListBean extends BaseBean {

    private List<AdBean> data;

    /**
     * Null when the response carried no data.
     */
    public List<AdBean> getData() {
        return data;
    }

    public void setData(List<AdBean> data) {
        this.data = data;
    }
}
