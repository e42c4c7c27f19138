// Stand-in for the Umeng social share SDK: a share is recorded in the log and completes at once with status 200.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.ShareMedia;

import java.util.LinkedHashMap;
import java.util.Map;

public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor) {
        return new Service(descriptor);
    }

    private static class Service implements UMSocialService {
        private final String descriptor;
        private final SocializeConfig config = new SocializeConfig();
        private final Map<Class<?>, ShareMedia> media = new LinkedHashMap<Class<?>, ShareMedia>();
        private String content;
        private String webSite;

        Service(String descriptor) {
            this.descriptor = descriptor;
        }

        public SocializeConfig getConfig() {
            return config;
        }

        public void setShareContent(String content) {
            this.content = content;
        }

        public void setAppWebSite(String url) {
            this.webSite = url;
        }

        /** 每种内容只保留最后设置的一个 */
        public void setShareMedia(ShareMedia shareMedia) {
            media.put(shareMedia.getClass(), shareMedia);
        }

        public void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
            listener.onStart();
            Log.i("UMSocialService", descriptor + " shared to " + platform + ": " + content + " " + webSite + " " + media.values());
            listener.onComplete(platform, 200, new SocializeEntity());
        }

        /** 没有分享编辑页，直接分享 */
        public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
            directShare(context, platform, listener);
        }

        /**
         * No share board appears and no share happens, unlike the Umeng SDK, whose openShare shows
         * a panel of the configured platforms; only the configuration is logged.
         */
        public void openShare(Activity activity, boolean forceLogin) {
            Log.i("UMSocialService", descriptor + " share board: " + config);
        }
    }
}
