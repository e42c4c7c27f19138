// Stand-in for the Xiaomi push SDK's receiver base: turns the push broadcast into the callbacks.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast action com.xiaomi.mipush.RECEIVE_MESSAGE, extra "message_type":
 * "pass_through" / "notification_arrived" / "notification_clicked" with String extras "content" and
 * "user_account"; or "command" with String "command", String list "command_arguments" and long
 * "result_code" ("register" goes to onReceiveRegisterResult, any other command to onCommandResult).
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("message_type");
        if ("command".equals(type)) {
            MiPushCommandMessage result = new MiPushCommandMessage(intent.getStringExtra("command"),
                    intent.getStringArrayListExtra("command_arguments"), intent.getLongExtra("result_code", 0));
            if ("register".equals(result.getCommand())) {
                onReceiveRegisterResult(context, result);
            } else {
                onCommandResult(context, result);
            }
            return;
        }
        MiPushMessage message = new MiPushMessage(intent.getStringExtra("content"), intent.getStringExtra("user_account"));
        if ("pass_through".equals(type)) {
            onReceivePassThroughMessage(context, message);
        } else if ("notification_arrived".equals(type)) {
            onNotificationMessageArrived(context, message);
        } else if ("notification_clicked".equals(type)) {
            onNotificationMessageClicked(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
