/*
 * POST request to /mobile/addAddressBook.json that carries one address-book string; it is built on
 * TokenApi rather than directly on CheGuoApi.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 收货地址新增
 *
 * </pre>
 */

public class AddAddressBookApi extends TokenApi {

    private String addressbook;

    @Override
    protected String getPath() {
        return "/mobile/addAddressBook.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public void setAddressbook(
        String addressbook) {
        this.addressbook = addressbook;
    }
}
