/*
 * Holds one position fix as text: latitude, longitude and time. It has an empty constructor and
 * one that sets all three fields.
 */
package com.lantelin.cheguo.dao;

/**
 * One row of the location table: a position fix waiting to be uploaded.
 */
public class Location {

    private String latitude;
    private String longitude;
    private String time;

    public Location() {
    }

    public Location(String latitude, String longitude, String time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
