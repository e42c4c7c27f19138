// Stand-in for the Umeng analytics SDK: events and errors go to the log; online parameters come from the local settings.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.i(TAG, "event " + eventId + " " + attributes);
    }

    public static void reportError(Context context, Throwable error) {
        Log.e(TAG, "error", error);
    }

    /** 在线参数每次读取时取自本地设置，无需更新 */
    public static void updateOnlineConfig(Context context) {
    }

    /**
     * Online parameter KEY = SharedPreferences "sdk_stubs" entry "sdk_param_KEY", else string resource
     * sdk_param_KEY (res/values/sdk_stubs.xml), else "".
     */
    public static String getConfigParams(Context context, String key) {
        String name = "sdk_param_" + key;
        String value = context.getSharedPreferences("sdk_stubs", Context.MODE_PRIVATE).getString(name, null);
        if (value != null) {
            return value;
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
