/*
 * POST request to /mobile/getnotice.json chosen by an int type, which is 0 if unset, with the
 * CheGuoApi signature and head.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 获取系统通知
 *
 * </pre>
 */

public class GetSystemNoticeApi extends CheGuoApi {

    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected String getPath() {
        return "/mobile/getnotice.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }
}
