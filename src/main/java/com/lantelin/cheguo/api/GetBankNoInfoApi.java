/*
 * POST request to /mobile/getbanknoinfo.json on TokenApi, keyed by an int assetid that defaults to
 * 0.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 银行卡信息查询接口
 *
 * </pre>
 */

public class GetBankNoInfoApi extends TokenApi {

    private int assetid;

    public void setAssetid(int assetid) {
        this.assetid = assetid;
    }

    @Override
    protected String getPath() {
        return "/mobile/getbanknoinfo.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }
}
