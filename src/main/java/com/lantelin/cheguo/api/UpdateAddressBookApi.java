package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 收货地址修改
 *
 * </pre>
 */

public class UpdateAddressBookApi extends TokenApi {

    /**
     * The address book entry as one JSON string, with the id of the entry being changed.
     */
    private String addressbook;

    @Override
    protected String getPath() {
        return "/mobile/updateAddressBook.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public void setAddressbook(String addressbook) {
        this.addressbook = addressbook;
    }
}
