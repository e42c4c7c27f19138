/*
 * POST request to /mobile/getWaitRepay.json keyed by a phone number; it extends CheGuoApi rather
 * than TokenApi.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 账单列表查询接口
 *
 * </pre>
 */

public class GetWaitRepayApi extends CheGuoApi {

    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    protected String getPath() {
        return "/mobile/getWaitRepay.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }
}
