/*
 * POST request to /mobile/treasurebox.json chosen by an int type, which is 0 when not set; it is
 * signed through CheGuoApi.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 积分宝盒
 *
 * </pre>
 */

public class GetGalleryApi extends CheGuoApi {

    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected String getPath() {
        return "/mobile/treasurebox.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }
}
