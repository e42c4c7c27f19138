/*
 * POST request to /mobile/getfinanceplan.json taking three strings: a car id, an area code and a
 * brand code. Each is null until its setter runs, and the request is signed via CheGuoApi.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 获取车贷的方案
 *
 * </pre>
 */

public class GetFinanceplanApi extends CheGuoApi {

    private String carid;
    private String areacode;
    private String brandcode;

    @Override
    protected String getPath() {
        return "/mobile/getfinanceplan.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public void setBrandcode(String brandcode) {
        this.brandcode = brandcode;
    }
}
