// Stand-in for the AMap location SDK's client: the device's last known location, with the address from Android's Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
            AMapLocation location = locate();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** 结果在主线程异步返回 */
    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    /**
     * The stub only picks the newest last known location among enabled providers, unlike the AMap
     * SDK, which runs its own positioning.
     */
    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            for (String provider : manager.getProviders(true)) {
                boolean gps = LocationManager.GPS_PROVIDER.equals(provider);
                if (option.mode == AMapLocationClientOption.AMapLocationMode.Device_Sensors && !gps
                        || option.mode == AMapLocationClientOption.AMapLocationMode.Battery_Saving && gps) {
                    continue;
                }
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (option.mockEnable || !location.isFromMockProvider())
                        && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(AMapLocation.ERROR_PERMISSION, "no location permission: " + e.getMessage());
        }
        if (last == null) {
            return new AMapLocation(AMapLocation.ERROR_NO_LOCATION, "no last known location");
        }
        if (!option.needAddress) {
            return new AMapLocation(last, null);
        }
        try {
            // 地址用中文，与应用的城市库一致
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return new AMapLocation(AMapLocation.ERROR_NO_ADDRESS, "no address for " + last.getLatitude() + "," + last.getLongitude());
            }
            return new AMapLocation(last, addresses.get(0));
        } catch (IOException e) {
            return new AMapLocation(AMapLocation.ERROR_NO_ADDRESS, "address lookup failed: " + e);
        }
    }
}
