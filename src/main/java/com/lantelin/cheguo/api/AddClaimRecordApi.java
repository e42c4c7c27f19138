/*
 * POST request to /mobile/addClaimRecord.json whose only payload is the claimrecord string, set
 * before sending; it inherits from TokenApi.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 新增申领兑换记录
 *
 * </pre>
 */

public class AddClaimRecordApi extends TokenApi {

    private String claimrecord;

    @Override
    protected String getPath() {
        return "/mobile/addClaimRecord.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public void setClaimrecord(String claimrecord) {
        this.claimrecord = claimrecord;
    }
}
