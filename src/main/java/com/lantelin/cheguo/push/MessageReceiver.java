/*
 * Handles Xiaomi push SDK callbacks by parsing each message's JSON content into a PushMessage and
 * reacting to it. On pass-through messages the parsed message is stored through AppConfig, a count
 * broadcast is sent, and a system notification is posted; on a clicked notification message the
 * target screen is opened directly. The message type number picks both the target Intent in
 * ensureIntent and the back stack in ensureTaskStackIntent, and ensureNotification joins them into
 * one PendingIntent. A successful registration result subscribes topics according to whether an
 * account is stored. Notifications rotate through five ids, and sNotify keeps the url of each at
 * the same index.
 */
package com.lantelin.cheguo.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.alibaba.fastjson.JSON;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.helper.BroadcastController;
import com.lantelin.cheguo.push.bean.PushMessage;
import com.lantelin.cheguo.ui.MainActivity;
import com.lantelin.cheguo.ui.MineAdviserActivity;
import com.lantelin.cheguo.ui.SecondCarInfoActivity;
import com.lantelin.cheguo.ui.SettleFunActivity;
import com.lantelin.cheguo.ui.UserApplyListActivity;
import com.lantelin.cheguo.ui.UserCouponActivity;
import com.lantelin.cheguo.ui.UserSecondCarApplyListActivity;
import com.lantelin.cheguo.ui.WaitRepayDetailActivity;
import com.lantelin.cheguo.ui.WaitRepayListActivity;
import com.lantelin.cheguo.ui.WebViewActivity;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MessageReceiver extends PushMessageReceiver {


    /**
     * Holds the url of the notification last posted under each of the five rotating ids, indexed
     * by notifyId % 5; a slot is overwritten whenever its id comes round again.
     */
    public static String[] sNotify = new String[5];

    private String mRegId;


    private static MessageReceiver mInstance;

    /**
     * Static, so the count carries across every receiver instance; it is raised before each
     * notification and reduced modulo 5 to choose the id.
     */
    static int notifyId = 0;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder builder;


    private PushMessage pushMessage;

    public MessageReceiver() {

    }

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static MessageReceiver getInstance() {
        if (mInstance == null)
            mInstance = new MessageReceiver();
        return mInstance;
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        L.d("onReceivePassThroughMessage", message.toString());
        // A pass-through message displays nothing by itself, so the notification is built here.
        issueNotification(context, message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        L.d("onNotificationMessageClicked", message.toString());
        // Opens the clicked message's own target. If it can't be parsed, or has no message part,
        // the click opens nothing.
        PushMessage pushMessage = null;
        try {
            pushMessage = JSON.parseObject(message.getContent(), PushMessage.class);
        } catch (Exception e) {
            L.d("onNotificationMessageClicked", "" + e);
        }
        if (pushMessage != null && pushMessage.getMessage() != null) {
            // Unlike the pass-through path, this parse is not stored or broadcast and no account
            // check is made; type 9 yields a null Intent, so nothing starts.
            Intent resultIntent = ensureIntent(context, pushMessage.getMessage().getType(), pushMessage.getMessage().getUrl(), pushMessage.getMessage().getAssetid());
            if (resultIntent != null)
                context.startActivity(resultIntent);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        L.d("onNotificationMessageArrived", message.toString());
        // No notification is built here; the parsed result, possibly null, is only kept in the
        // pushMessage field after being saved and broadcast.
        pushMessage = ensurePushMessage(context, message);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        L.d("onCommandResult", message.toString());

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        L.d("onReceiveRegisterResult", message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // cmdArg1 is null when the argument list is missing or empty, and cmdArg2 is null when it
        // has fewer than two entries.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Only result code 0 is acted on; the first argument is then kept as the registration
            // id, and any other code changes no subscriptions.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                L.d("mRegId", mRegId);
                // The alreadyreg and noreg topics are kept exclusive: with a stored account the
                // device joins alreadyreg, leaves noreg and sets that account as its user account;
                // without one it does the reverse.
                if (AppConfig.getAppConfig(context).getAccount() != null) {
                    MiPushClient.subscribe(context, "alreadyreg", null);
                    MiPushClient.unsubscribe(context, "noreg", null);
                    MiPushClient.setUserAccount(context, AppConfig.getAppConfig(context).getAccount(), null);
                } else {
                    MiPushClient.subscribe(context, "noreg", null);
                    MiPushClient.unsubscribe(context, "alreadyreg", null);
                }
                // These two topics are subscribed whichever branch ran above.
                MiPushClient.subscribe(context, "android", null);
                MiPushClient.subscribe(context, "1.2.4", null);
            }
        }
    }


    private void issueNotification(Context context, MiPushMessage message) {

        // Only a message whose user account matches the stored account produces a notification;
        // how null on either side compares is up to StringUtils.isSame.
        if (StringUtils.isSame(message.getUserAccount(), AppConfig.getAppConfig(context).getAccount())) {
            PushMessage pushMessage =
                    ensurePushMessage(context, message);
            // A message with no message part has still updated the stored counts in
            // ensurePushMessage but shows no notification.
            if (pushMessage == null) {
                L.d("issueNotification", "收到空消息");
            } else if (pushMessage.getMessage() != null) {
                ensureNotification(context, pushMessage.getMessage().getTitle(), pushMessage.getMessage().getContents(), pushMessage.getMessage().getType(), pushMessage.getMessage().getUrl(), pushMessage.getMessage().getAssetid());
            }
        }
    }


    /**
     * Parses the content, saves it via setPushInfo on the application context and sends the count
     * broadcast; if any step throws, the exception is only logged and whatever was parsed is
     * returned, null when parsing itself failed.
     */
    private PushMessage ensurePushMessage(Context context, MiPushMessage message) {
        PushMessage pushMessage = null;
        try {
            pushMessage = JSON.parseObject(message.getContent(), PushMessage.class);
            AppConfig.getAppConfig(context.getApplicationContext()).setPushInfo(pushMessage);
            BroadcastController.sendPushCountBroadcase();
        } catch (Exception e) {
            L.d("issueNotification", "" + e + context);
        }
        return pushMessage;
    }

    private void ensureNotification(Context context, String title, String message, int type, String url, int id) {
        Intent resultIntent = ensureIntent(context, type, url, id);
        // Type 9 gives no Intent, so no notification is posted for it.
        if (resultIntent != null) {

            // The current time as request code gives each PendingIntent its own code; the int cast
            // keeps only the low 32 bits of the milliseconds.
            int requestID = (int) System.currentTimeMillis();
            TaskStackBuilder stackBuilder = ensureTaskStackIntent(context, type);
            // The target goes on top of the parents added by ensureTaskStackIntent, so Back from
            // it walks through those parents instead of leaving the app.
            stackBuilder.addNextIntent(resultIntent);
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(requestID, PendingIntent.FLAG_UPDATE_CURRENT);
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_new);

            builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher_new)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setLargeIcon(largeIcon)
                    .setAutoCancel(true)
                    .setContentIntent(resultPendingIntent)
                    .setDefaults(Notification.DEFAULT_ALL);
            // Raised before use, so ids run 1, 2, 3, 4, 0, 1 and so on; notifying on a reused id
            // replaces the older notification shown under it.
            notifyId++;

            mNotificationManager =
                    (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // 最多保留 5 条通知，循环复用通知 id
            int notifyIdInt = notifyId % 5;
            // The url is stored under the same index as the notification id it belongs to.
            sNotify[notifyIdInt] = url;
            mNotificationManager.notify(notifyIdInt, builder.build());
        }
    }


    /**
     * 0：网页 1：申请列表 2：我的顾问 3:优惠券 4：待还款列表 5:道路救援给跳到理赔网页 6：交通罚单 需登录 7：抵押借款
     * 8:结清证明 9：重新申请（不生成跳转，不发通知） 10:跳到首页
     * 11: 跳转到待还款详情 12：二手车申请列表 13：首页另一栏目 14：二手车详情
     */
    private Intent ensureIntent(Context context, int type, String url, int id) {
        Intent resultIntent = null;
        // Types outside 0–14 fall to default and open MainActivity; type 9 is the only case that
        // leaves the Intent null.
        switch (type) {
            case 0:
                resultIntent = new Intent(context, WebViewActivity.class);
                resultIntent.putExtra("url", url);
                break;
            case 1:
                resultIntent = new Intent(context, UserApplyListActivity.class);
                break;
            case 2:
                resultIntent = new Intent(context, MineAdviserActivity.class);
                break;
            case 3:
                resultIntent = new Intent(context, UserCouponActivity.class);
                break;
            case 4:
                resultIntent = new Intent(context, WaitRepayListActivity.class);
                resultIntent.putExtra("type", 10);
                break;
            case 5:
                //道路救援给跳到理赔网页
                resultIntent = new Intent(context, WebViewActivity.class);
                resultIntent.putExtra("url", context.getString(R.string.claims_intro_url));
                resultIntent.putExtra("type", 1);
                resultIntent.putExtra("title", context.getString(R.string.claims_text));
                break;
            case 6:
                resultIntent = new Intent(context, WebViewActivity.class);
                resultIntent.putExtra("url", context.getString(R.string.break_rule_url));
                resultIntent.putExtra("title", context.getString(R.string.gallery_weizhang));
                resultIntent.putExtra("needLogin", 10);
                break;
            case 7:
                resultIntent = new Intent(context, WebViewActivity.class);
                // The stored account is appended as the salesmanphone query value; for types 5, 6
                // and 7 the url carried in the message is not used.
                resultIntent.putExtra("url", context.getString(R.string.diya_chedai_url) + "?salesmanphone=" + AppConfig.getAppConfig(context).getAccount());
                resultIntent.putExtra("title", context.getString(R.string.gallery_diya));
                break;
            case 8:
                resultIntent = new Intent(context, SettleFunActivity.class);
                resultIntent.putExtra("url", url);
                break;
            case 9:
                break;
            case 10:
                resultIntent = new Intent(context, MainActivity.class);
                resultIntent.putExtra("startItem", 10);
                break;
            case 11:
                resultIntent = new Intent(context, WaitRepayDetailActivity.class);
                resultIntent.putExtra("assetid", id);
                break;
            case 12:
                resultIntent = new Intent(context, UserSecondCarApplyListActivity.class);
                break;
            case 13:
                resultIntent = new Intent(context, MainActivity.class);
                resultIntent.putExtra("startItem", 20);
                break;
            case 14:
                resultIntent = new Intent(context, SecondCarInfoActivity.class);
                // Both type 11 and type 14 take the message's assetid: here it is passed as a
                // string named carId, while type 11 passes it as an int named assetid.
                resultIntent.putExtra("carId", id + "");
                break;
            default:
                resultIntent = new Intent(context, MainActivity.class);
                break;
        }
        if (resultIntent != null) {
            // NEW_TASK is required to start an activity from a non-activity context such as this
            // receiver's; CLEAR_TOP finishes activities above an existing instance of the target.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return resultIntent;
    }


    /**
     * 根据通知类型构建返回栈
     */
    private TaskStackBuilder ensureTaskStackIntent(Context context, int type) {
        // addParentStack adds the parent chain declared for the given activity in the manifest;
        // types 9, 10 and 13 add none, and 12, 14 and unknown types add MainActivity's chain.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        switch (type) {
            case 0:
                stackBuilder.addParentStack(WebViewActivity.class);
                break;
            case 1:
                stackBuilder.addParentStack(UserApplyListActivity.class);
                break;
            case 2:
                stackBuilder.addParentStack(MineAdviserActivity.class);
                break;
            case 3:
                stackBuilder.addParentStack(UserCouponActivity.class);
                break;
            case 4:
                stackBuilder.addParentStack(WaitRepayListActivity.class);
                break;
            case 5:
                stackBuilder.addParentStack(WebViewActivity.class);
                break;
            case 6:
                stackBuilder.addParentStack(WebViewActivity.class);
                break;
            case 7:
                stackBuilder.addParentStack(WebViewActivity.class);
                break;
            case 8:
                stackBuilder.addParentStack(SettleFunActivity.class);
                break;
            case 9:
            case 10:
            case 13:
                break;
            case 11:
                stackBuilder.addParentStack(WaitRepayDetailActivity.class);
                break;
            case 12:
                stackBuilder.addParentStack(MainActivity.class);
                break;
            default:
                stackBuilder.addParentStack(MainActivity.class);
                break;
        }
        return stackBuilder;
    }
}
