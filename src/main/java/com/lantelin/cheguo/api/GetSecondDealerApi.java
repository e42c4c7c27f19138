/*
 * POST request to /mobile/getseconddealer.json that takes a single parameters string, like
 * GetSecondCarListApi, and is signed through CheGuoApi.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 二手车经销商接口
 *
 * </pre>
 */

public class GetSecondDealerApi extends CheGuoApi {

    private String parameters;

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    @Override
    protected String getPath() {
        return "/mobile/getseconddealer.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }
}
