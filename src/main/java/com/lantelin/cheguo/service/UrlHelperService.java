package com.lantelin.cheguo.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.lantelin.cheguo.api.CheGuoApi;
import com.lantelin.cheguo.api.GetSystemNoticeApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.WaitCardNoticeBean;
import com.lantelin.cheguo.dao.StartImage;
import com.lantelin.cheguo.events.MainDoThingEvent;
import com.lantelin.cheguo.events.MainNoticeEvent;
import com.lantelin.cheguo.events.StartImageLoadEvent;
import com.lantelin.cheguo.helper.DbServiceUtil;
import com.lantelin.common.bean.BaseBean;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.utils.AESUtil;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Fetches what the start screens show: the start image for WelcomeActivity's next launch and the
 * home pop-up notice for MainActivity. Both are asked for by MainActivity's start-up events.
 */
public class UrlHelperService extends Service {

    private static final String TAG = UrlHelperService.class.getSimpleName();
    /**
     * AppConfig property WelcomeActivity reads: the file name of the start image, which is also
     * its StartImage key.
     */
    private static final String START_IMAGE = "app_start_image";
    /**
     * 首页弹窗公告 (0 is the home notice bar, 2 the repayment notice).
     */
    private static final int NOTICE_TYPE_HOME_DIALOG = 1;

    private Handler handler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MainDoThingEvent mainDoThingEvent) {
        if (mainDoThingEvent.getType() != 3) {
            return;
        }
        GetSystemNoticeApi api = new GetSystemNoticeApi();
        api.setType(NOTICE_TYPE_HOME_DIALOG);
        HttpClient.newInstance(this).request(api, new BeanRequest.SuccessListener<WaitCardNoticeBean>() {
            @Override
            public void onResponse(WaitCardNoticeBean response) {
                // MainActivity decides whether there is anything to show.
                EventBus.getDefault().post(new MainNoticeEvent(response));
            }
        }, null);
    }

    @Subscribe
    public void onEvent(StartImageLoadEvent startImageLoadEvent) {
        HttpClient.newInstance(this).request(new GetStartImageApi(), new BeanRequest.SuccessListener<StartImageBean>() {
            @Override
            public void onResponse(StartImageBean response) {
                if (response.getData() != null && !StringUtils.isEmpty(response.getData().getUrl())) {
                    saveStartImage(response.getData());
                }
            }
        }, null);
    }

    /**
     * Downloads the image off the main thread unless it is already stored, then records it on
     * the main thread.
     */
    private void saveStartImage(final StartImage image) {
        // A URL cannot be a file name; its md5 can.
        final String name = AESUtil.md5(image.getUrl());
        new Thread() {
            @Override
            public void run() {
                try {
                    if (!getFileStreamPath(name).exists()) {
                        download(image.getUrl(), name);
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            recordStartImage(name, image);
                        }
                    });
                } catch (IOException e) {
                    L.d(TAG, e);
                }
            }
        }.start();
    }

    /**
     * Written under a temporary name first, so a broken download never passes for the image.
     */
    private void download(String url, String name) throws IOException {
        File part = getFileStreamPath(name + ".part");
        InputStream in = new URL(url).openStream();
        OutputStream out = new FileOutputStream(part);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        if (!part.renameTo(getFileStreamPath(name))) {
            throw new IOException("rename " + part);
        }
    }

    /**
     * Only the newest image is kept: its record and file replace the previous ones.
     */
    private void recordStartImage(String name, StartImage image) {
        AppConfig appConfig = AppConfig.getAppConfig(this);
        String oldName = appConfig.getProperty(START_IMAGE);
        if (oldName != null && !oldName.equals(name)) {
            deleteFile(oldName);
        }
        DbServiceUtil dbServiceUtil = DbServiceUtil.getInstance(this);
        dbServiceUtil.deleteStartImage();
        dbServiceUtil.setStartImage(name, image.getStarttime(), image.getEndtime());
        appConfig.setProperties(START_IMAGE, name);
    }

    /**
     * 启动页广告图
     */
    public static class GetStartImageApi extends CheGuoApi {
        @Override
        protected String getPath() {
            return "/mobile/getstartimage.json";
        }

        @Override
        public Method requestMethod() {
            return Method.POST;
        }
    }

    /**
     * data is null when there is no start image; the times are "yyyy-MM-dd HH:mm:ss".
     */
    public static class StartImageBean extends BaseBean {
        private StartImage data;

        public StartImage getData() {
            return data;
        }

        public void setData(StartImage data) {
            this.data = data;
        }
    }
}
