/*
 * POST request to /mobile/getsecondcardetail.json for one item, whose id is passed as the
 * secondcarid string; it is signed through CheGuoApi.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 二手车详情接口
 *
 * </pre>
 */

public class GetSecondCarDetailApi extends CheGuoApi {

    private String secondcarid;

    public void setSecondcarid(String secondcarid) {
        this.secondcarid = secondcarid;
    }

    @Override
    protected String getPath() {
        return "/mobile/getsecondcardetail.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }
}
