// Stand-in for the AMap location SDK's options, read by AMapLocationClient.
package com.amap.api.location;

public class AMapLocationClientOption {

    /** Device_Sensors 只用 GPS，Battery_Saving 不用 GPS，Hight_Accuracy 用全部定位来源 */
    public enum AMapLocationMode {
        Device_Sensors, Hight_Accuracy, Battery_Saving
    }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    boolean needAddress = true;
    boolean onceLocation;
    boolean mockEnable;
    long interval = 2000;

    public void setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    /** 只读取最近一次位置，不扫描 wifi */
    public void setWifiActiveScan(boolean wifiActiveScan) {
    }

    public void setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}
