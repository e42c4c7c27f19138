/*
 * Event wrapping one WaitCardNoticeBean reference, stored by the constructor and returned as is; a
 * null bean is not rejected.
 */
package com.lantelin.cheguo.events;

import com.lantelin.cheguo.bean.WaitCardNoticeBean;

/**
 * 更新底部消息提醒
 */
public class MainNoticeEvent {
    private WaitCardNoticeBean waitCardNoticeBean;

    public WaitCardNoticeBean getWaitCardNoticeBean() {
        return waitCardNoticeBean;
    }

    public MainNoticeEvent(WaitCardNoticeBean waitCardNoticeBean) {
        this.waitCardNoticeBean = waitCardNoticeBean;
    }
}
