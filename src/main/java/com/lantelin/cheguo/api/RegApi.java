/*
 * POST request to /mobile/registeruser.json that sends the registration as one data string, signed
 * through CheGuoApi.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 用户注册
 *
 * </pre>
 */

public class RegApi extends CheGuoApi {

    private String data;

    public void setData(String data) {
        this.data = data;
    }

    @Override
    protected String getPath() {
        return "/mobile/registeruser.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }
}
