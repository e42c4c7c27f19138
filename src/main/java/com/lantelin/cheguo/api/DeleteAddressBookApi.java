/*
 * POST request to /mobile/deleteAddressBook.json on TokenApi that names the entry to remove by an
 * int id, which is 0 if never set.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 删除收货地址信息
 *
 * </pre>
 */

public class DeleteAddressBookApi extends TokenApi {

    private int id;

    @Override
    protected String getPath() {
        return "/mobile/deleteAddressBook.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public void setId(int id) {
        this.id = id;
    }
}
