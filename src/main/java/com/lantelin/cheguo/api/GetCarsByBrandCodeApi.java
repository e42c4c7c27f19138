/*
 * POST request to /mobile/getcarsbybrandcode.json; the brand is passed as a string code here,
 * unlike the int brandid of GetCarManuByBrandIdApi.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 车款中品牌和车系的对应关系接口
 *
 * </pre>
 */

public class GetCarsByBrandCodeApi extends CheGuoApi {

    private String brandcode;

    @Override
    protected String getPath() {
        return "/mobile/getcarsbybrandcode.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public void setBrandcode(String brandcode) {
        this.brandcode = brandcode;
    }
}
