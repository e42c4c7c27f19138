/*
 * POST request to /mobile/sendvalidatecode.json with a phone number and two ints, invoketype and
 * codetype, both 0 unless set. It extends CheGuoApi rather than TokenApi.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 请求验证码
 *
 * </pre>
 */

public class GetValidCodeApi extends CheGuoApi {

    private String userphone;
    private int invoketype;
    private int codetype;

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    @Override
    protected String getPath() {
        return "/mobile/sendvalidatecode.json";
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public void setInvoketype(int invoketype) {
        this.invoketype = invoketype;
    }

    public void setCodetype(int codetype) {
        this.codetype = codetype;
    }
}
