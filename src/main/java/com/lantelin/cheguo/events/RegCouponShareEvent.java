/*
 * Event carrying one int activity id, set in the constructor and read through getActiveid.
 */
package com.lantelin.cheguo.events;

/**
 * 注册、领券延迟处理
 */
public class RegCouponShareEvent {
    private int activeid;//活动标识

    public int getActiveid() {
        return activeid;
    }

    public RegCouponShareEvent(int activeid) {
        this.activeid = activeid;
    }
}
