/*
 * Holds one home-page banner ad: its banner address, title, target url, the action a tap takes and
 * whether login is needed first. Getters and setters only.
 */
package com.lantelin.cheguo.bean;

/**
 * 首页广告
 * 
 * action "1" opens the coupons, "2" the claims, "3" the car matching; any other value opens url.
 */
public class AdBean {

    private String banneraddr;
    /**
     * One of "1", "2" or "3" picks a screen; any other value means url is opened.
     */
    private String action;
    private String title;
    private String url;
    /**
     * False unless set, so an ad without this flag opens without asking for login.
     */
    private boolean needlogin;

    public String getBanneraddr() {
        return banneraddr;
    }

    public void setBanneraddr(String banneraddr) {
        this.banneraddr = banneraddr;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isNeedlogin() {
        return needlogin;
    }

    public void setNeedlogin(boolean needlogin) {
        this.needlogin = needlogin;
    }
}
