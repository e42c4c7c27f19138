/*
 * Describes a logged-in POST to /mobile/getmysecondcarlist.json for the user's second-hand car
 * bookings, keyed by the user id and phone set by the caller.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 我的二手车预约记录
 *
 * </pre>
 */

public class GetMySecondCarListApi extends TokenApi {

    /**
     * Stays 0 unless setUserid is called.
     */
    private int userid;
    private String phone;

    @Override
    protected String getPath() {
        return "/mobile/getmysecondcarlist.json";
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
