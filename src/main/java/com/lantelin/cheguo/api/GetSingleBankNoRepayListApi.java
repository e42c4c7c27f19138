/*
 * Paged POST request to /mobile/getsinglebanknorepaylist.json on TokenApi, taking a card number
 * plus a page index and a page size.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 银行卡详情接口，包含账单信息
 *
 * </pre>
 */

public class GetSingleBankNoRepayListApi extends TokenApi {

    private int currentPage;
    private int pageSize;
    private String cardnumber;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Overrides an inherited setPageSize but writes only this class's own pageSize field, without
     * calling super.
     */
    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }

    @Override
    protected String getPath() {
        return "/mobile/getsinglebanknorepaylist.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }
}
