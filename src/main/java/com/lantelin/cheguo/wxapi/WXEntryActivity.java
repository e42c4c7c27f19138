/*
 * Relies on the Umeng WXCallbackActivity for WeChat callbacks, adding nothing.
 */
package com.lantelin.cheguo.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
