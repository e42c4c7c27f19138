/*
 * Describes a logged-in POST to /mobile/getassetinfobyphone.json that looks up asset information
 * by a phone number, with the phone and user id set by the caller.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 按手机号查询资产信息
 *
 * </pre>
 */

public class GetAssetInfoByPhoneApi extends TokenApi {

    private String phone;
    /**
     * Stays 0 unless setUserid is called.
     */
    private int userid;

    @Override
    protected String getPath() {
        return "/mobile/getassetinfobyphone.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
