/*
 * POST request to /mobile/getClaimRecord.json on TokenApi that sends the user id as a string.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 查询用户申领兑换记录
 *
 * </pre>
 */

public class GetClaimRecordApi extends TokenApi {

    private String userid;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    protected String getPath() {
        return "/mobile/getClaimRecord.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }
}
