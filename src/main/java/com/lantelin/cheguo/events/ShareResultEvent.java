/*
 * Immutable event holding a share's source and result code; both are set once in the constructor
 * and only read afterwards.
 */
package com.lantelin.cheguo.events;

/**
 * 分享结果
 */
public class ShareResultEvent {
    private int type;//分享来源：-1 网页，1000 注册领券
    private int status;//分享状态：200 成功

    public ShareResultEvent(int type, int status) {
        this.type = type;
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
