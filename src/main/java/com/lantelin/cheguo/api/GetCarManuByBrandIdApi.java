/*
 * POST request to /mobile/getcarmanubybrandid.json that sends an int brandid, which is 0 unless
 * set, and is signed through CheGuoApi.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 车款品牌 生产厂商接口
 *
 * </pre>
 */

public class GetCarManuByBrandIdApi extends CheGuoApi {

    private int brandid;

    @Override
    protected String getPath() {
        return "/mobile/getcarmanubybrandid.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }
}
