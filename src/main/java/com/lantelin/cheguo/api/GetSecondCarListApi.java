/*
 * POST request to /mobile/getsecondcarlist.json whose query goes as one parameters string, the
 * same shape that BookViewCarApi and GetSecondDealerApi use.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 二手车列表
 *
 * </pre>
 */

public class GetSecondCarListApi extends CheGuoApi {

    private String parameters;

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    @Override
    protected String getPath() {
        return "/mobile/getsecondcarlist.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }
}
