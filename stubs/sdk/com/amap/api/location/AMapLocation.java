// Stand-in for the AMap location SDK's result: a position with its address, or an error code and info.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation {
    /** 错误码：没有定位权限 */
    static final int ERROR_PERMISSION = 1;
    /** 错误码：没有最近的位置 */
    static final int ERROR_NO_LOCATION = 2;
    /** 错误码：位置没有对应的地址 */
    static final int ERROR_NO_ADDRESS = 3;

    private int errorCode;
    private String errorInfo;
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String road;
    private String cityCode;

    AMapLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /** address 为 null 时不带地址 */
    AMapLocation(Location location, Address address) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        if (address != null) {
            province = address.getAdminArea();
            city = address.getLocality();
            district = address.getSubLocality();
            road = address.getThoroughfare();
            // The stub fills the city code from the address's postal code, unlike the AMap SDK,
            // which reports its own city code.
            cityCode = address.getPostalCode();
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getRoad() {
        return road;
    }

    public String getCityCode() {
        return cityCode;
    }
}
