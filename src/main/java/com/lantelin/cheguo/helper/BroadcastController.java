/*
 * Static senders that post a ReceiverChangeEvent to the default greenrobot EventBus, one
 * RECEIVERTYPE constant per method, so each of the eight RECEIVERTYPE values has exactly one
 * sender here. Subscribers tell the events apart by getChangeType, and only the card-manager
 * sender attaches a WaitRepayBean.
 */
package com.lantelin.cheguo.helper;

import com.lantelin.cheguo.bean.WaitRepayBean;
import com.lantelin.cheguo.events.ReceiverChangeEvent;

import de.greenrobot.event.EventBus;

public class BroadcastController {

    /**
     * 城市改变，更新首页广播(appConfig设置)
     */
    public static void sendCityChangeBroadcase() {
        EventBus.getDefault().post(new ReceiverChangeEvent(UIHelper.RECEIVERTYPE.CITYCHANGE));
    }

    /**
     * 登陆状态改变，更新首页广播(用户信息设置、小米推送清理、消息提示)
     */
    public static void sendUserChangeBroadcase() {
        EventBus.getDefault().post(new ReceiverChangeEvent(UIHelper.RECEIVERTYPE.USERINFOCHANGE));
        // A login-state change also posts PUSHCHANGE right after USERINFOCHANGE, so PUSHCHANGE
        // subscribers react to login and logout too.
        sendPushCountBroadcase();
    }

    /**
     * 版本升级广播(刷新主界面版本信息)
     */
    public static void sendAppUpdateBroadcase() {
        EventBus.getDefault().post(new ReceiverChangeEvent(UIHelper.RECEIVERTYPE.APPUPDATECHANGE));
    }

    /**
     * 理赔地址添加组件刷新广播
     */
    public static void sendChangeClaimsAddressBroadcase() {
        EventBus.getDefault().post(new ReceiverChangeEvent(UIHelper.RECEIVERTYPE.CLAIMSADDRESSCHANGE));
    }

    /**
     * 理赔申请列表刷新广播
     */
    public static void sendChangeClaimsBroadcase() {
        EventBus.getDefault().post(new ReceiverChangeEvent(UIHelper.RECEIVERTYPE.CLAIMSCHANGE));
    }

    /**
     * 优惠券领取广播
     */
    public static void sendChangeCouponBroadcase() {
        EventBus.getDefault().post(new ReceiverChangeEvent(UIHelper.RECEIVERTYPE.COUPONDOCHANGE));
    }

    /**
     * 消息提示广播(小米推送)
     */
    public static void sendPushCountBroadcase() {
        EventBus.getDefault().post(new ReceiverChangeEvent(UIHelper.RECEIVERTYPE.PUSHCHANGE));
    }

    /**
     * 卡牌管理信息改变广播
     */
    public static void sendCardManagerBroadcase(WaitRepayBean waitRepayBean) {
        // The bean rides on the event and subscribers read it through getWaitRepayBean; a null
        // bean is posted as is.
        EventBus.getDefault().post(new ReceiverChangeEvent(UIHelper.RECEIVERTYPE.CARDMANAGERCHANGE, waitRepayBean));
    }
}
