/*
 * POST request to /mobile/updateuserinfo.json on top of TokenApi, carrying the user details as one
 * userinfo string.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 修改用户信息
 *
 * </pre>
 */

public class ChangeUserApi extends TokenApi {

    private String userinfo;

    @Override
    protected String getPath() {
        return "/mobile/updateuserinfo.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public void setUserinfo(String userinfo) {
        this.userinfo = userinfo;
    }
}
