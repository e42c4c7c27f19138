package com.lantelin.cheguo.helper;

import android.content.Context;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * WebChromeClient of WebViewActivity. The page may ask for the location, which is granted.
 */
public class WebChromeClientHelper extends WebChromeClient {

    /**
     * The screen is passed in; nothing here needs it yet.
     */
    public WebChromeClientHelper(Context context) {
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, false);
    }
}
