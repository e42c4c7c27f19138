/*
 * POST request to /mobile/verification.json that submits a phone number, the entered code and an
 * invoketype integer, signed through CheGuoApi.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 校验验证码接口
 *
 * </pre>
 */

public class CheckCodeApi extends CheGuoApi {

    private String code;
    /**
     * Stays 0 unless setInvoketype is called.
     */
    private int invoketype;
    private String phone;


    @Override
    protected String getPath() {
        return "/mobile/verification.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setInvoketype(int invoketype) {
        this.invoketype = invoketype;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
