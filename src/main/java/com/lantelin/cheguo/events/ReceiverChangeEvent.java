/*
 * Event tagged with one RECEIVERTYPE; BroadcastController builds one per send method and posts it
 * to the default EventBus, and subscribers branch on getChangeType.
 */
package com.lantelin.cheguo.events;

import com.lantelin.cheguo.bean.WaitRepayBean;
import com.lantelin.cheguo.helper.UIHelper;

/**
 * 1)用户登陆成功、退出登陆：USERINFOCHANGE;
 * 2)推送消息提示：PUSHCHANGE
 * 3)更改城市：CITYCHANGE
 * 4)App更新的广播监听：APPUPDATECHANGE
 * 5)理赔申请添加组件广播监听：CLAIMSADDRESSCHANGE
 * 6)领取优惠券广播监听：COUPONDOCHANGE
 * 7)卡牌管理添加信息成功：CARDMANAGERCHANGE
 * 8)理赔申请列表刷新广播监听：CLAIMSCHANGE
 */
public class ReceiverChangeEvent {
    private UIHelper.RECEIVERTYPE changeType;
    private WaitRepayBean waitRepayBean;

    public UIHelper.RECEIVERTYPE getChangeType() {
        return changeType;
    }

    public WaitRepayBean getWaitRepayBean() {
        return waitRepayBean;
    }

    /**
     * Leaves waitRepayBean null, so getWaitRepayBean returns null for events built this way.
     */
    public ReceiverChangeEvent(UIHelper.RECEIVERTYPE _change) {
        changeType = _change;
    }

    /**
     * BroadcastController uses this form for CARDMANAGERCHANGE to pass its bean along.
     */
    public ReceiverChangeEvent(UIHelper.RECEIVERTYPE _change, WaitRepayBean waitRepayBean) {
        changeType = _change;
        this.waitRepayBean = waitRepayBean;
    }
}
