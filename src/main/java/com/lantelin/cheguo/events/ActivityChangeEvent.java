/*
 * Immutable event carrying one UICHANGETYPE value; the constructor stores it and getIndex returns
 * it unchanged.
 */
package com.lantelin.cheguo.events;

import com.lantelin.cheguo.helper.UIHelper;

/**
 * 主界面UI的状态改变
 */
public class ActivityChangeEvent {
    private UIHelper.UICHANGETYPE index;

    public UIHelper.UICHANGETYPE getIndex() {
        return index;
    }

    public ActivityChangeEvent(UIHelper.UICHANGETYPE index) {
        this.index = index;
    }
}
