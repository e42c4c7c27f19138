/*
 * Wraps the AMap location client behind the instance getInstance shares, requesting a single
 * high-accuracy fix with address on each call and handing a successful result to the caller's
 * LocationListener from onLocationChanged. The constructor fixes the option set;
 * getCurrentGeoInfoSaving switches it to battery saving, which the client keeps for later calls.
 * Static helpers resolve a city name to a CityBean through DbServiceUtil, caching the last result,
 * and ask the user in a dialog whether to switch to it, saving the choice in AppConfig and
 * broadcasting the change.
 */
package com.lantelin.cheguo.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.CityBean;
import com.lantelin.cheguo.dao.City;
import com.lantelin.common.utils.L;

/**
 * 高德定位工具
 */
public class GeoUtil implements AMapLocationListener {

    private static Context appContext;

    private static GeoUtil instance;

    /**
     * Holds only the latest caller's listener; a second request before the fix arrives replaces
     * the first, which then gets nothing.
     */
    private LocationListener locationListener;

    //声明AMapLocationClient对象
    private AMapLocationClient locationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption locationOption = null;

    /**
     * Every construction overwrites the static appContext, while getInstance keeps only its first
     * instance.
     */
    public GeoUtil(Context context) {

        // Only the application context is kept, so a screen passed here is not held.
        appContext = context.getApplicationContext();

        //初始化定位客户端
        locationClient = new AMapLocationClient(appContext.getApplicationContext());

        //初始化定位参数
        locationOption = new AMapLocationClientOption();

        locationOption.setLocationMode(AMapLocationMode.Device_Sensors);

        //设置定位监听
        locationClient.setLocationListener(this);

        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);

        //设置是否返回地址信息（默认返回地址信息）
        locationOption.setNeedAddress(true);

        //设置是否只定位一次,默认为false
        locationOption.setOnceLocation(true);

        //设置是否强制刷新WIFI，默认为true，强制刷新
        locationOption.setWifiActiveScan(true);

        //设置是否允许模拟位置,默认为false，不允许模拟位置
        locationOption.setMockEnable(false);

        //设置定位间隔,单位毫秒,默认为2000ms
        locationOption.setInterval(2000);

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);

    }

    /**
     * Creates the instance on the first call; contexts passed later are ignored.
     */
    public static GeoUtil getInstance(Context context) {
        if (instance == null) {
            instance = new GeoUtil(context);
        }

        return instance;
    }

    /**
     * 城市切换弹窗提示
     */
    public static void noticeCity(final Context context, String currentCity, final CityBean cityBean) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The message resource takes two format arguments: the located city name and the candidate
        // bean's area name.
        builder.setMessage(context.getString(R.string.location_city_notice, currentCity, cityBean.getAreaname()));
        builder.setTitle(R.string.notice);
        builder.setPositiveButton(R.string.sure,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The city is saved before the broadcast, so subscribers reading AppConfig
                        // on CITYCHANGE already see the new value.
                        AppConfig.getAppConfig(context).setCity(cityBean);
                        BroadcastController.sendCityChangeBroadcase();
                    }
                });
        // Cancel only closes the dialog; config and broadcasts are untouched.
        builder.setNegativeButton(R.string.cancle, new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        // Outside taps do not dismiss the dialog; setCancelable is left at its default.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * One cached lookup result shared by all callers of getCityBean.
     */
    private static CityBean cityBean;

    /**
     * 获取CityBean信息
     */
    public static CityBean getCityBean(Context context, String cityName) {

        // The cached bean is returned only for the city name it was made from.
        if (cityBean != null && cityBean.getAreaname().equals(cityName)) {
            return cityBean;
        }

        try {
            // Looks up only rows of type "2"; a city missing there gives null, any other failure is
            // rethrown unchecked.
            City city = DbServiceUtil.getInstance(context).queryUnique(cityName, "2");
            // A name with no row returns null and keeps the previously cached bean.
            if (city == null) {
                return null;
            }

            // Replaces the cache, so asking for A, then B, then A again queries the database each
            // time.
            cityBean = new CityBean();
            cityBean.setAreaname(city.getCity());
            cityBean.setAreacode(city.getAreacode());
            return cityBean;

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * 位置信息回调
     */
    public interface LocationListener {
        /**
         * 位置信息回调
         */
        void onReceiveLocation(double latitude, double longitude, String province, String city, String district, String road, String cityCode);
    }

    /**
     * 获取位置信息
     */
    public void getCurrentGeoInfo(LocationListener locationListener) {
        // Starts with whatever option the client holds, which is battery saving if
        // getCurrentGeoInfoSaving ran earlier on this instance.
        this.locationListener = locationListener;
        locationClient.startLocation();
    }

    /**
     * 获取位置信息
     */
    public void getCurrentGeoInfoSaving(LocationListener locationListener) {
        this.locationListener = locationListener;
        //设置定位模式为低功耗模式，这种方式下不会使用GPS定位。
        locationOption.setLocationMode(AMapLocationMode.Battery_Saving);
        // The mode change reaches the client only through setLocationOption; the option object is
        // shared, so the change persists.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            //errCode等于0代表定位成功，其他的为定位失败
            if (aMapLocation.getErrorCode() == 0) {
                // stopLocation is called only after a successful fix; failures do not call it.
                locationClient.stopLocation();
                L.d("AmapSucc", aMapLocation.getLatitude() + "=====" + aMapLocation.getLongitude() + "====="
                        + aMapLocation.getProvince() + "=====" + aMapLocation.getCity() + "====="
                        + aMapLocation.getDistrict() + "=====" + aMapLocation.getRoad() + "====="
                        + aMapLocation.getCityCode());
                // Only a successful fix reaches the listener; errors are just logged and a null
                // location is ignored, so callers get no failure callback.
                if (locationListener != null) {
                    locationListener.onReceiveLocation(aMapLocation.getLatitude(),
                            aMapLocation.getLongitude(), aMapLocation.getProvince(),
                            aMapLocation.getCity(), aMapLocation.getDistrict(), aMapLocation.getRoad(),
                            aMapLocation.getCityCode());
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                L.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }
}
