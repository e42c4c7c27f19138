/*
 * POST request to /mobile/getuserinfo.json on TokenApi that sends the user id as a string.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   :我的页面信息
 *
 * </pre>
 */

public class GetUserInfoApi extends TokenApi {

    private String userid;

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    @Override
    protected String getPath() {
        return "/mobile/getuserinfo.json";
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
