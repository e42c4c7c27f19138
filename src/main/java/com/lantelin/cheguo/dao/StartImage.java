package com.lantelin.cheguo.dao;

/**
 * One row of the startimage table: a start image file name and the window in which it may be shown.
 */
public class StartImage {

    private String url;
    private String starttime;
    private String endtime;

    public StartImage() {
    }

    public StartImage(String url) {
        this.url = url;
    }

    public StartImage(String url, String starttime, String endtime) {
        this.url = url;
        this.starttime = starttime;
        this.endtime = endtime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

}
