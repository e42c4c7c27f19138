/*
 * POST request to /mobile/getcarbrand.json that carries one firstchar string and is signed through
 * CheGuoApi.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 车款品牌
 *
 * </pre>
 */

public class GetCarBrandApi extends CheGuoApi {

    private String firstchar;

    @Override
    protected String getPath() {
        return "/mobile/getcarbrand.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public void setFirstchar(String firstchar) {
        this.firstchar = firstchar;
    }
}
