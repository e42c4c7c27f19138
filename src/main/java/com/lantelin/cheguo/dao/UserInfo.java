/*
 * Holds one key and value pair as two strings. The one-argument constructor sets only the key and
 * leaves the value null until setUservalue is called.
 */
package com.lantelin.cheguo.dao;

/**
 * One row of the userinfo table: a key and its value.
 */
public class UserInfo {

    private String userkey;
    private String uservalue;

    public UserInfo() {
    }

    public UserInfo(String userkey) {
        this.userkey = userkey;
    }

    public UserInfo(String userkey, String uservalue) {
        this.userkey = userkey;
        this.uservalue = uservalue;
    }

    public String getUserkey() {
        return userkey;
    }

    public void setUserkey(String userkey) {
        this.userkey = userkey;
    }

    public String getUservalue() {
        return uservalue;
    }

    public void setUservalue(String uservalue) {
        this.uservalue = uservalue;
    }

}
