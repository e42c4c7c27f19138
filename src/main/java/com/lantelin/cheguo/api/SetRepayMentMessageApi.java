/*
 * POST request to /mobile/setrepaymentmessage.json on TokenApi for one card: the phone and the
 * card id as strings, and isnotice as an int.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 设置还款消息提醒
 *
 * </pre>
 */

public class SetRepayMentMessageApi extends TokenApi {

    private String userphone;
    private String cardid;
    /**
     * An int rather than a boolean; it is 0 when setIsnotice is never called.
     */
    private int isnotice;

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public void setIsnotice(int isnotice) {
        this.isnotice = isnotice;
    }

    @Override
    protected String getPath() {
        return "/mobile/setrepaymentmessage.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

}
