/*
 * Event pairing a WEBVIEWCLIENTTYPE, whose constants are named after WebViewClient callbacks, with
 * a url string; both are set only in the constructor.
 */
package com.lantelin.cheguo.events;

import com.lantelin.cheguo.helper.UIHelper;

/**
 * WebViewClient回调
 */
public class WebViewClientEvent {
    private UIHelper.WEBVIEWCLIENTTYPE type;//shouldOverrideUrlLoading、onPageFinished、......
    private String url;

    public UIHelper.WEBVIEWCLIENTTYPE getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public WebViewClientEvent(UIHelper.WEBVIEWCLIENTTYPE type, String url) {
        this.type = type;
        this.url = url;
    }
}
