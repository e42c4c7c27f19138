/*
 * POST request to /oauth2/access_token that extends BaseApi directly, so none of CheGuoApi's
 * source, signature or head is added. It holds a username and password set by the caller. Its
 * handleParams puts the client id, client secret and grant type from AppConfig into the parameter
 * map.
 */
package com.lantelin.cheguo.api;

import android.content.Context;

import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.common.api.BaseApi;
import com.lantelin.common.utils.L;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

/**
 * <pre>
 *
 *      desc   : 登录
 *
 * </pre>
 */

public class LoginApi extends BaseApi {

    private String username;
    private String password;

    @Override
    protected String getPath() {
        return "/oauth2/access_token";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void handleParams(Context context, TreeMap<String, Object> params) {
        // The three client values are read from AppConfig on every call rather than cached in this
        // object.
        params.put("client_id", AppConfig.getAppConfig(context).getClientId());
        params.put("client_secret", AppConfig.getAppConfig(context).getClientSecret());
        params.put("grant_type", AppConfig.getAppConfig(context).getGrantType());

        StringBuilder mapBuilder = new StringBuilder();
        String mapUrl = "";
        try {
            // Same walk as in CheGuoApi: keys in sorted order, null and File values skipped, and
            // the trailing '&' removed afterwards.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() == null || entry.getValue() instanceof File) {
                    continue;
                }
                mapBuilder.append(entry.getKey());
                mapBuilder.append('=');
                mapBuilder.append(entry.getValue());
                mapBuilder.append('&');
            }
            mapUrl = mapBuilder.toString();
            if (mapUrl.endsWith("&")) {
                mapUrl = mapUrl.substring(0, mapUrl.lastIndexOf("&"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // only the parameter names are logged, the values contain the client secret
        L.d("CheGuoApi", "mapUrl=" + params.keySet());

    }
}
