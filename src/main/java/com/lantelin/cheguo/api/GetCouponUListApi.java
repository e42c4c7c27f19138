/*
 * POST request to /mobile/getunavaliablereward.json on TokenApi; it holds the same string userid
 * as GetCouponNListApi, and only the path differs.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 不可用优惠券
 *
 * </pre>
 */

public class GetCouponUListApi extends TokenApi {

    private String userid;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    protected String getPath() {
        return "/mobile/getunavaliablereward.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }
}
