/*
 * Base for the app's signed requests: handleParams fills in the shared TreeMap of parameters. It
 * first adds source, then walks the sorted map to build a key=value&... string, and signs it with
 * an MD5 that mixes in the hashed app secret. Last, it adds a JSON head describing the device, the
 * user and the time. Because signature and head are put in after the string is built, neither is
 * part of what is signed.
 */
package com.lantelin.cheguo.api;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.common.api.BaseApi;
import com.lantelin.common.utils.AESUtil;
import com.lantelin.common.utils.DeviceId;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.utils.SysUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public abstract class CheGuoApi extends BaseApi {

    /**
     * 追加公共参数，处理签名
     *
     * @param context
     */
    @Override
    public void handleParams(Context context, TreeMap<String, Object> params) {
        // Source goes in before the loop so that it is covered by the signature.
        params.put("source", AppConfig.getAppConfig(context).getSource());
        StringBuilder mapBuilder = new StringBuilder();
        String mapUrl = "";
        try {
            // TreeMap iterates keys in ascending order, so {phone=138, code=12, source=a} always
            // becomes code=12&phone=138&source=a, whatever the put order.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Null values and File uploads are left out of the signed string.
                if (entry.getValue() == null || entry.getValue() instanceof File) {
                    continue;
                }
                mapBuilder.append(entry.getKey());
                mapBuilder.append('=');
                mapBuilder.append(entry.getValue());
                mapBuilder.append('&');
            }
            mapUrl = mapBuilder.toString();
            // Drops the trailing '&' left by the last appended entry.
            if (mapUrl.endsWith("&")) {
                mapUrl = mapUrl.substring(0, mapUrl.lastIndexOf("&"));
            }
        } catch (Exception e) {
            // On an exception the stack trace is printed and signing still proceeds with whatever
            // mapUrl holds.
            e.printStackTrace();
        }
        L.d("CheGuoApi", "mapUrl=" + mapUrl);
        // signature = md5(mapUrl + md5(appSecret)), so changing key order, the skipped value types
        // or the separators changes the result.
        params.put("signature", AESUtil.md5(mapUrl +
            AESUtil.md5(AppConfig.getAppConfig(context).getAppSecret())));
        Head head = new Head();
        head.clientKey = DeviceId.getDeviceId(context);
        head.apiVersion = "1.2.4";
        head.sourceType = Build.MANUFACTURER + " " + Build.MODEL;
        head.mobileVersion = String.valueOf(Build.VERSION.SDK_INT);
        head.channel = "market";
        head.screenWidth = SysUtils.getScreenWidth(context);
        // Empty string when AppConfig holds no user info, otherwise the stored user's id as text.
        head.userId = StringUtils.isEmpty(AppConfig.getAppConfig(context).getUserInfo()) ? "" : ""+ AppConfig.getAppConfig(context).getUserInfo().getUserid();
        // Local device time, to the second, formatted with the default locale.
        head.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        head.token = AppConfig.getAppConfig(context).getToken();

        // The whole head travels as one JSON string parameter.
        String headStr = JSON.toJSONString(head);
        params.put("head", headStr);
    }
}
