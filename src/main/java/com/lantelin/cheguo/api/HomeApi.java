/*
 * Parameterless POST request to /mobile/gethotcars.json, signed through CheGuoApi.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 首页热销车款
 *
 * </pre>
 */

public class HomeApi extends CheGuoApi {

    @Override
    protected String getPath() {
        return "/mobile/gethotcars.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }
}
