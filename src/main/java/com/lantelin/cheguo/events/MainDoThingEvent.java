/*
 * Event holding two ints, type and updateStatus, set only in the constructor and read back by
 * getters; neither value is checked.
 */
package com.lantelin.cheguo.events;

/**
 * 用户检测更新状态
 */
public class MainDoThingEvent {
    private int type;
    private int updateStatus;

    public int getType() {
        return type;
    }

    /*
     * 1：检测更新
     * */
    public MainDoThingEvent(int type, int updateStatus) {
        this.type = type;
        this.updateStatus = updateStatus;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }
}
