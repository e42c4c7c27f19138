package com.lantelin.cheguo.dao;

/**
 * One row of the locationtime table: a time slot whose fixes were already uploaded.
 */
public class LocationTime {

    private String time;

    public LocationTime() {
    }

    public LocationTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
