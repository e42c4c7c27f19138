/*
 * POST request to /mobile/getavaliablereward.json on TokenApi for one user id; GetCouponUListApi
 * has the same shape but targets the other endpoint.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 可用优惠券
 *
 * </pre>
 */

public class GetCouponNListApi extends TokenApi {

    private String userid;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    protected String getPath() {
        return "/mobile/getavaliablereward.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }
}
