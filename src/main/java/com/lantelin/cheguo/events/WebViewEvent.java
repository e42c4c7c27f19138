/*
 * Event carrying a share string and an int type code, both set in the constructor; nothing checks
 * that type is one of the listed codes.
 */
package com.lantelin.cheguo.events;

/**
 * WebViewJavaScript添加对象的回调(分享、购买贷款产品、购买信用卡)
 */
public class WebViewEvent {
    private String shareStr;//分享字符串
    private int type;//消息类型：1、分享；2、贷款产品购买；3、信用卡购买

    public WebViewEvent(String shareStr, int type) {
        this.shareStr = shareStr;
        this.type = type;
    }

    public String getShareStr() {
        return shareStr;
    }

    public int getType() {
        return type;
    }

}
