package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 还款记录
 *
 * </pre>
 *
 * Paged: the page number and page size are BaseApi's page and pagesize.
 */

public class GetRepaylistApi extends TokenApi {

    private int userId;

    @Override
    protected String getPath() {
        return "/mobile/getrepaylist.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
