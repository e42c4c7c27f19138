package com.lantelin.cheguo.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;
import com.lantelin.cheguo.api.LocationUpApi;
import com.lantelin.cheguo.api.SharereWardApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.UserBean;
import com.lantelin.cheguo.dao.Location;
import com.lantelin.cheguo.events.RegCouponShareEvent;
import com.lantelin.cheguo.helper.DbServiceUtil;
import com.lantelin.cheguo.helper.GeoUtil;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.common.bean.BaseBean;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.utils.StringUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Background work with no screen: records the location every half hour and uploads the records
 * once a day, and claims the reward for sharing the registration coupon.
 */
public class DaemonService extends Service implements GeoUtil.LocationListener {

    private static final long LOCATION_INTERVAL = 30 * 60 * 1000;

    private Handler handler = new Handler();
    private Runnable locate = new Runnable() {
        @Override
        public void run() {
            // Battery-saving mode: no GPS for a background record.
            GeoUtil.getInstance(DaemonService.this).getCurrentGeoInfoSaving(DaemonService.this);
            handler.postDelayed(this, LOCATION_INTERVAL);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        handler.post(locate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(locate);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onReceiveLocation(double latitude, double longitude, String province, String city, String district, String road, String cityCode) {
        DbServiceUtil.getInstance(this).setLocaiton(latitude + "", longitude + "", StringUtils.formatDateTime(new Date()));
        uploadLocation();
    }

    /**
     * One upload a day: the day is stored in LocationTime once the server has taken the records,
     * which are then deleted.
     */
    private void uploadLocation() {
        final String day = StringUtils.formatDateTime("yyyy-MM-dd", new Date(), "");
        final DbServiceUtil dbServiceUtil = DbServiceUtil.getInstance(this);
        if (dbServiceUtil.selectLocationTime(day) > 0) {
            return;
        }
        List<Location> locations = dbServiceUtil.selectLocation();
        LocationUpApi api = new LocationUpApi();
        // [{"latitude","longitude","time"}, ...]
        api.setInfo(JSON.toJSONString(locations));
        HttpClient.newInstance(this).request(api, new BeanRequest.SuccessListener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                dbServiceUtil.deleteLocation();
                dbServiceUtil.setLocationTime(day);
            }
        }, null);
    }

    /**
     * 注册领券分享成功后领取分享奖励；the new coupon shows as a badge on the Mine tab.
     */
    @Subscribe
    public void onEvent(RegCouponShareEvent regCouponShareEvent) {
        AppConfig appConfig = AppConfig.getAppConfig(this);
        UserBean userBean = appConfig.getUserInfo();
        Map<String, Object> json = new HashMap<>();
        json.put("userid", userBean == null ? 0 : userBean.getUserid());
        json.put("phone", appConfig.getAccount());
        json.put("activeid", regCouponShareEvent.getActiveid());
        SharereWardApi api = new SharereWardApi();
        api.setJson(JSON.toJSONString(json));
        HttpClient httpClient = HttpClient.newInstance(this);
        httpClient.request(api, new BeanRequest.SuccessListener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                UIHelper.ToastMessage(DaemonService.this, response.getMessage());
                AppConfig.getAppConfig(DaemonService.this).changePushInfo(DaemonService.this, -1, -1, 1, -1, -1);
            }
        }, httpClient.getErrorListener());
    }
}
