/*
 * Parameterless POST request to /mobile/gethotcities.json; CheGuoApi supplies the source,
 * signature and head.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 热门城市列表接口
 *
 * </pre>
 */

public class GetCityListApi extends CheGuoApi {
    @Override
    protected String getPath() {
        return "/mobile/gethotcities.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }
}
