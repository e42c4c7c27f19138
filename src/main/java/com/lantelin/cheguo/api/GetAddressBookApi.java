/*
 * POST request to /mobile/getAddressBook.json on TokenApi; unlike FeedApi, this class holds the
 * userid as a string.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 查询收货地址信息
 *
 * </pre>
 */

public class GetAddressBookApi extends TokenApi {

    private String userid;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    protected String getPath() {
        return "/mobile/getAddressBook.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

}
