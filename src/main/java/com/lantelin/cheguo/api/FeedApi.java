/*
 * POST request to /mobile/feedback.json sending a suggestion text and an int userid; as a
 * CheGuoApi it gets the shared signature and head.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 意见反馈接口
 *
 * </pre>
 */

public class FeedApi extends CheGuoApi {

    private String suggestion;
    private int userid;


    @Override
    protected String getPath() {
        return "/mobile/feedback.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
