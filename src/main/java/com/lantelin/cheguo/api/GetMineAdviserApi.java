/*
 * Describes a logged-in POST to /mobile/getmineadviser.json for the user's adviser, carrying the
 * user id and phone set by the caller.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 我的顾问
 *
 * </pre>
 */

public class GetMineAdviserApi extends TokenApi {

    /**
     * Stays 0 unless setUserid is called.
     */
    private int userid;
    private String phone;

    @Override
    protected String getPath() {
        return "/mobile/getmineadviser.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
