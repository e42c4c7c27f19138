/*
 * POST request to /mobile/addfinanceloan.json carrying one financeinfo string; it extends
 * CheGuoApi directly, so handleParams adds the source, signature and head.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 车贷申请
 *
 * </pre>
 */

public class AddFinanceloanApi extends CheGuoApi {

    private String financeinfo;

    @Override
    protected String getPath() {
        return "/mobile/addfinanceloan.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public void setFinanceinfo(String financeinfo) {
        this.financeinfo = financeinfo;
    }
}
