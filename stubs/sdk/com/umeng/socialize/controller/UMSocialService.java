// Stand-in for the Umeng social share SDK's share service (see UMServiceFactory).
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.ShareMedia;

public interface UMSocialService {
    SocializeConfig getConfig();

    void setShareContent(String content);

    void setAppWebSite(String url);

    void setShareMedia(ShareMedia media);

    void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);

    void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);

    void openShare(Activity activity, boolean forceLogin);
}
