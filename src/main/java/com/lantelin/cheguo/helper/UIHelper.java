/*
 * Shared constants, enum tags and small UI helpers. The enums are carried elsewhere: RECEIVERTYPE
 * by ReceiverChangeEvent, UICHANGETYPE by ActivityChangeEvent, WEBVIEWCLIENTTYPE by
 * WebViewClientEvent, and LoginType as the login_type extra that HttpErrorInterceptor sets. The
 * static methods show a toast or open the dialer.
 */
package com.lantelin.cheguo.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lantelin.common.utils.StringUtils;

public class UIHelper {
    public static final String CITYCODE = "city_result_code";
    public static final String CITYBEAN = "city_result_bean";
    public static final String ISEXISTPHONE = "isExistPhone";
    public static final String CARID = "carid";
    public static final String CARBRANDCODE = "brandcode";
    public static final String CARNAME = "carName";


    public static final String PRODUCTID = "productid";
    //贷款申请提交
    public static final String LOANMONEY = "loanmoney";
    public static final String TIMELIMIT = "timelimit";
    public static final String CARBRANDID = "carBrandId";


    /**
     * 界面跳转标示(待优化)
     */
    public enum LoginType {
        MAIN, WEBVIEW, CLAIMSSERVICES, FINISH, WAITREPAY, USERCOUPON,
        SETTLEMENT, USERAPPLY, MINEINFO, UPDATEPWD, ADVISER,
        WAITREPAYDETAIL, WAITREPAYDETAILWEB, SETTLEMENTDOWN, CLAIMSSERVICESLIST,
        CLAIMSSERVICESADD, MINEOTHER, USERPACT, USERSECONDCARAPPLY
    }

    /**
     * 动态改变UI状态
     */
    public enum UICHANGETYPE {
        CHANGEPWD, MAINHOME, MAINMINE, MAINFINISH, MAINSECONDCAE
    }

    public enum RECEIVERTYPE {
        USERINFOCHANGE, PUSHCHANGE, CITYCHANGE, APPUPDATECHANGE,
        CLAIMSADDRESSCHANGE, COUPONDOCHANGE, CARDMANAGERCHANGE, CLAIMSCHANGE
    }

    public enum WEBVIEWCLIENTTYPE {
        shouldOverrideUrlLoading, onPageFinished, onPageStarted,
        onReceivedSslError, onReceivedError, onReceivedHttpError
    }

    /**
     * Toast提示，字符串
     */
    public static void ToastMessage(Context cont, String msg) {
        if (!StringUtils.isEmpty(msg))
            Toast.makeText(cont, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * msg is a string resource id; 0 is skipped because Android never assigns it to a resource.
     */
    public static void ToastMessage(Context cont, int msg) {
        if (!StringUtils.isEmpty(msg)) {
            if (msg != 0) {
                Toast.makeText(cont, msg, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * time goes straight to Toast as its duration, normally Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void ToastMessage(Context cont, String msg, int time) {
        if (!StringUtils.isEmpty(msg))
            Toast.makeText(cont, msg, time).show();
    }

    /**
     * 拨打电话
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent(
                Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
}
