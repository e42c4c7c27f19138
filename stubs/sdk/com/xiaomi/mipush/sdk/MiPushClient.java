// Stand-in for the Xiaomi push SDK's client: every command succeeds and its result is broadcast to the app's receiver.
package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

public class MiPushClient {

    /** 注册结果的参数 0 为本机的 regId，首次注册时生成 */
    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences("sdk_stubs", Context.MODE_PRIVATE);
        String regId = prefs.getString("sdk_mipush_reg_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString();
            prefs.edit().putString("sdk_mipush_reg_id", regId).apply();
        }
        sendResult(context, "register", regId);
    }

    public static void subscribe(Context context, String topic, String category) {
        sendResult(context, "subscribe-topic", topic);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        sendResult(context, "unsubscribe-topic", topic);
    }

    public static void setUserAccount(Context context, String account, String category) {
        sendResult(context, "set-account", account);
    }

    public static void clearNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    private static void sendResult(Context context, String command, String argument) {
        Intent intent = new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName());
        intent.putExtra("message_type", "command");
        intent.putExtra("command", command);
        intent.putStringArrayListExtra("command_arguments", new ArrayList<String>(Arrays.asList(argument)));
        intent.putExtra("result_code", 0L);
        context.sendBroadcast(intent);
    }
}
