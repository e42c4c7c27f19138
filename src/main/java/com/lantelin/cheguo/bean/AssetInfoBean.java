/*
 * Wraps an AssetInfoData payload in data, which stays null until setData is called.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.BaseBean;

public class AssetInfoBean extends BaseBean {

    private AssetInfoData data;

    public AssetInfoData getData() {
        return data;
    }

    public void setData(AssetInfoData data) {
        this.data = data;
    }

}
