// Stand-in for the Umeng social share SDK's platform configuration: a plain holder.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Arrays;
import java.util.EnumSet;

public class SocializeConfig {
    private final EnumSet<SHARE_MEDIA> platforms = EnumSet.allOf(SHARE_MEDIA.class);
    private UMSsoHandler ssoHandler;

    public void removePlatform(SHARE_MEDIA... removed) {
        platforms.removeAll(Arrays.asList(removed));
    }

    public void setSsoHandler(UMSsoHandler handler) {
        ssoHandler = handler;
    }

    /** 替身从不发起授权页面，没有请求码属于某个授权 */
    public UMSsoHandler getSsoHandler(int requestCode) {
        // Gives null, unlike the Umeng SDK, which returns the matching registered handler.
        return null;
    }

    @Override
    public String toString() {
        return platforms + " sso " + ssoHandler;
    }
}
