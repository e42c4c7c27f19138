/*
 * POST request to /mobile/sharereward.json whose payload is a single json string, signed through
 * CheGuoApi.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 分享领取奖励
 *
 * </pre>
 */

public class SharereWardApi extends CheGuoApi {

    private String json;

    public void setJson(String json) {
        this.json = json;
    }

    @Override
    protected String getPath() {
        return "/mobile/sharereward.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }
}
