/*
 * Handles one server error: a UserLevelError whose base bean code is "10002" logs the user out,
 * broadcasts the user change, clears notifications, finishes the current screen when the context
 * is an Activity, opens LoginActivity and returns true. Every other exception returns false
 * untouched.
 */
package com.lantelin.cheguo.helper;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.ui.LoginActivity;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.xiaomi.mipush.sdk.MiPushClient;

public class HttpErrorInterceptor implements HttpClient.ErrorInterceptor {
    @Override
    public boolean onError(Context context, Exception e) {
        if (e instanceof BeanRequest.UserLevelError) {
            if ("10002".equals(((BeanRequest.UserLevelError) e)
                    .getBaseBean().getCode())) {
                // logout
                AppConfig.getAppConfig(context).logout();
                BroadcastController.sendUserChangeBroadcase();
                // 清除小米推送通知
                MiPushClient.clearNotification(context);

                // 清空在通知栏打开的消息
                NotificationManager mgr = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                mgr.cancelAll();

                // finish() runs before the login screen starts, so the calling screen is not left
                // behind it.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context; CLEAR_TOP
                // drops activities above an existing LoginActivity in its task.
                Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("login_type",
                        UIHelper.LoginType.FINISH);
                context.startActivity(intent);
                return true;
            }

        }
        return false;
    }
}
