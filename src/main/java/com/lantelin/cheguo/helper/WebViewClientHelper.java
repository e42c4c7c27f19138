package com.lantelin.cheguo.helper;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lantelin.cheguo.events.WebViewClientEvent;

import de.greenrobot.event.EventBus;

/**
 * WebViewClient回调 posted as WebViewClientEvent; WebViewActivity acts on them. Every link is
 * handed over (http(s) pages are loaded by the screen, cgw:// links and other schemes are routed
 * by it), so the WebView never follows a link itself.
 */
public class WebViewClientHelper extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        post(UIHelper.WEBVIEWCLIENTTYPE.shouldOverrideUrlLoading, url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        post(UIHelper.WEBVIEWCLIENTTYPE.onPageStarted, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        post(UIHelper.WEBVIEWCLIENTTYPE.onPageFinished, url);
    }

    /**
     * Called for the page itself only, not for its images or scripts.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        post(UIHelper.WEBVIEWCLIENTTYPE.onReceivedError, failingUrl);
    }

    /**
     * The page is not loaded over a bad certificate.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
        post(UIHelper.WEBVIEWCLIENTTYPE.onReceivedSslError, error.getUrl());
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        post(UIHelper.WEBVIEWCLIENTTYPE.onReceivedHttpError, request.getUrl().toString());
    }

    private void post(UIHelper.WEBVIEWCLIENTTYPE type, String url) {
        EventBus.getDefault().post(new WebViewClientEvent(type, url));
    }
}
