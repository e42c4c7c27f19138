// Stand-in for the Tencent WeChat SDK's API (see WXAPIFactory).
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean isWXAppInstalled();
}
