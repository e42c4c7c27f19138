/*
 * POST request to /mobile/insertgpsrecod.json that uploads one info string; CheGuoApi signs it and
 * gives it a head.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 上传用户位置地址接口
 *
 * </pre>
 */

public class LocationUpApi extends CheGuoApi {

    private String info;

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    protected String getPath() {
        return "/mobile/insertgpsrecod.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }
}
