/*
 * POST request to /mobile/getmyrecord.json on TokenApi, identified by a phone number rather than
 * by a user id.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 查询我的记录
 *
 * </pre>
 */

public class GetMineRecordApi extends TokenApi {

    private String phone;

    @Override
    protected String getPath() {
        return "/mobile/getmyrecord.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
