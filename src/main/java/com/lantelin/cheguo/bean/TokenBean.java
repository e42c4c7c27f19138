package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.BaseBean;

/**
 * 登录 (/oauth2/access_token). The key names are the server's, hence the underscores.
 * expires_in is the token lifetime in seconds.
 */
public class TokenBean extends BaseBean {

    private String access_token;
    private long expires_in;
    private String userid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
