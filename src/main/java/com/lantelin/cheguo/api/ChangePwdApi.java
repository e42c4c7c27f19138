/*
 * POST request to /mobile/updatepwd.json built on TokenApi, holding the old password and the new
 * one as two separate strings.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 修改密码
 *
 * </pre>
 */

public class ChangePwdApi extends TokenApi {

    private String oldpwd;
    /**
     * The new password; the current one goes in oldpwd.
     */
    private String userpwd;

    @Override
    protected String getPath() {
        return "/mobile/updatepwd.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public void setOldpwd(String oldpwd) {
        this.oldpwd = oldpwd;
    }

    public void setUserpwd(String userpwd) {
        this.userpwd = userpwd;
    }
}
