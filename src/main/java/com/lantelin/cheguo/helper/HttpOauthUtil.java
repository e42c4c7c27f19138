package com.lantelin.cheguo.helper;

import android.content.Context;

import com.android.volley.Response;
import com.lantelin.cheguo.api.LoginApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.TokenBean;
import com.lantelin.common.api.BaseApi;
import com.lantelin.common.bean.BaseBean;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;

/**
 * Sends a request, first logging in again to refresh the token when it has expired.
 */
public class HttpOauthUtil<T extends BaseBean> {

    private final Context context;

    private HttpOauthUtil(Context context) {
        this.context = context;
    }

    /**
     * Returns a new object on every call; nothing is cached.
     */
    public static synchronized HttpOauthUtil newInstance(Context context) {
        return new HttpOauthUtil(context);
    }

    public void loadingRequest(final BaseApi api, final BeanRequest.SuccessListener<T> successListener,
                               final Response.ErrorListener errorListener, final String loadingText) {

        //请求token是否过期
        boolean isDead = AppConfig.getAppConfig(context).tokenTime();
        final HttpClient httpClient = HttpClient.newInstance(context);

        if (isDead) {
            LoginApi loginApi = new LoginApi();
            loginApi.setUsername(AppConfig.getAppConfig(context).getAccount());
            loginApi.setPassword(AppConfig.getAppConfig(context).getMd5Pwd());
            // If this login fails, api is not sent and the caller's error listener (or the client's
            // default) gets the failure.
            httpClient.loadingRequest(loginApi, new BeanRequest.SuccessListener<TokenBean>() {

                @Override
                public void onResponse(TokenBean response) {
                    //登陆成功后保存
                    AppConfig.getAppConfig(context).setToken(response);
                    // The token is saved before the original request is replayed with the caller's
                    // listeners.
                    httpClient.loadingRequest(api, successListener, errorListener, loadingText);
                }
            }, errorListener == null ? httpClient.getErrorListener() : errorListener);

        } else {
            // A null errorListener is replaced by the client's default here and for the login
            // above, but not for the replay after it.
            if (errorListener == null) {
                httpClient.loadingRequest(api, successListener, httpClient.getErrorListener(), loadingText);
            } else {
                httpClient.loadingRequest(api, successListener, errorListener, loadingText);
            }
        }
    }

}
