// Stand-in for the Umpay quick-pay SDK: a billing stand-in that takes no money and always answers "not paid".
package com.umpay.quickpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The pay screen: returns at once with umpResultCode (never "0000"), umpResultMessage and orderId. */
public class UmpayQuickPay extends Activity {

    public static void requestPayWithBind(Activity activity, String tradeNo, String unused1, String unused2,
                                          String unused3, UmpPayInfoBean payInfo, int requestCode) {
        activity.startActivityForResult(new Intent(activity, UmpayQuickPay.class).putExtra("orderId", tradeNo), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent()
                .putExtra("umpResultCode", "1001")
                .putExtra("umpResultMessage", "支付未完成（本支付通道不收款）")
                .putExtra("orderId", getIntent().getStringExtra("orderId")));
        finish();
    }
}
