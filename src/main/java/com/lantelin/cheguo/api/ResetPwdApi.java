/*
 * POST request to /mobile/resetpwd.json with a phone number and a new password; unlike
 * ChangePwdApi, it extends CheGuoApi and holds no old password.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 重置密码
 *
 * </pre>
 */

public class ResetPwdApi extends CheGuoApi {

    private String userphone;
    private String userpwd;

    @Override
    protected String getPath() {
        return "/mobile/resetpwd.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public void setUserpwd(String userpwd) {
        this.userpwd = userpwd;
    }
}
