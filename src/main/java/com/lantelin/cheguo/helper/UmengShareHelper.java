/*
 * Configures the Umeng social SDK with one title, text, link and image, and shares them to WeChat,
 * WeChat Moments, Sina Weibo or QZone. The constructor stores the content and creates the WeChat
 * API handle. initConfig then loads that content into the UMSocialService controller and registers
 * the platform handlers, and initPlatformMap ties dialog indexes to platforms. showCustomUI opens
 * a dialog whose item index picks the platform, and it checks that a WeChat client is installed
 * before a WeChat share. Share outcomes reach mSnsPostListener, which posts a ShareResultEvent
 * tagged with shareType, and setShareInfo and setShareUrl change the fields and rerun initConfig.
 */
package com.lantelin.cheguo.helper;

import android.app.Activity;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.events.ShareResultEvent;
import com.lantelin.cheguo.view.CustomShareDialog;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟分享
 */
public class UmengShareHelper {
    /**
     * Descriptor under which initConfig obtains the UMSocialService controller.
     */
    private static final String DESCRIPTOR = "com.umeng.share";

    private Activity activity;

    private IWXAPI api;

    private static final String WXAPPID = "YOUR_WX_APP_ID";
    private static final String WXAPPSECRET = "YOUR_WX_APP_SECRET";



    /**
     * Public so callers can reach the controller directly; initConfig creates it only on its first
     * call and reuses it afterwards, overwriting its content each time.
     */
    public UMSocialService mController = null;

    private String mShareTitle = "";
    private String mShareContent = "";
    private String mShareImage = "";
    private  String contentUrl = "";

    private UMImage mUMImgBitmap = null;

    /**
     * Maps the dialog's item index to a platform: 0 WeChat, 1 Moments, 2 Sina, 3 QZone; any other
     * index yields null.
     */
    private Map<Integer, SHARE_MEDIA> mPlatformsMap = new HashMap<Integer, SHARE_MEDIA>();
    /**
     * Returned unchanged in every ShareResultEvent so subscribers can tell which share finished;
     * it is 0 when the five-argument constructor is used.
     */
    private int shareType = 0;

    public UmengShareHelper(Activity activity, String title, String content,
                            String contentUrl, String imgUrl, int shareType) {
        this.activity = activity;
        this.mShareContent = content;
        this.mShareImage = imgUrl;
        this.contentUrl = contentUrl;
        this.mShareTitle = title;
        this.shareType = shareType;
        // Created before initConfig runs; checkInstallwx depends on it to detect the WeChat
        // client.
        api = WXAPIFactory.createWXAPI(activity, WXAPPID);
        initConfig();
        initPlatformMap();
    }

    public UmengShareHelper(Activity activity, String title, String content,
                            String contentUrl, String imgUrl) {
        this(activity,title,content,contentUrl,imgUrl,0);
    }

    /**
     * Rebuilds every platform's content from the current fields, so it must run after they are
     * assigned; each call also registers the WeChat, Moments and QZone handlers again.
     */
    private void initConfig() {
        if (mController == null) {
            mController = UMServiceFactory.getUMSocialService(DESCRIPTOR);
        }
        // 移除腾讯微博和QQ平台
        mController.getConfig().removePlatform(SHARE_MEDIA.TENCENT, SHARE_MEDIA.QQ);
        // 设置分享内容
        mController.setShareContent(mShareTitle + mShareContent);
        //设置分享内容跳转URL
        mController.setAppWebSite(contentUrl);

        // An empty image URL falls back to the launcher icon, so every platform's content carries
        // an image.
        if (StringUtils.isEmpty(mShareImage)) {
            mUMImgBitmap = new UMImage(activity, R.mipmap.ic_launcher_new);
        } else {
            mUMImgBitmap = new UMImage(activity, mShareImage);
        }

        //设置分享图片
        mController.setShareMedia(mUMImgBitmap);

        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(activity, WXAPPID, WXAPPSECRET);
        wxHandler.addToSocialSDK();

        // 添加微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(activity, WXAPPID, WXAPPSECRET);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();


        // 添加QQ空间平台
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity,"YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
        qZoneSsoHandler.addToSocialSDK();

        // 添加微信平台分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(mShareContent);             //分享内容
        weixinContent.setTitle(mShareTitle);                      //分享标题
        weixinContent.setTargetUrl(contentUrl);                    //分享内容跳转URL
        weixinContent.setShareImage(mUMImgBitmap);                 //分享图片
        mController.setShareMedia(weixinContent);

        // 添加微信朋友圈分享内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(mShareContent);               //分享内容
        circleMedia.setTitle(mShareContent);                      //分享标题
        circleMedia.setShareImage(mUMImgBitmap);                  //分享图片
        circleMedia.setTargetUrl(contentUrl);                    //分享内容跳转URL
        mController.setShareMedia(circleMedia);

        // 添加QQ空间分享内容
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent(mShareContent);
        qzone.setTargetUrl(contentUrl);
        qzone.setTitle(mShareTitle);
        qzone.setShareImage(mUMImgBitmap);
        mController.setShareMedia(qzone);

        // 添加新浪微博
        mController.getConfig().setSsoHandler(new SinaSsoHandler());

        // 添加新浪微博分享内容
        SinaShareContent sinaContent = new SinaShareContent();
        // Sina content gets no separate title or link here, so the URL is appended to the text:
        // content "A" and url "B" give "A,B".
        sinaContent.setShareContent(mShareContent + ","+contentUrl);                //分享内容
        sinaContent.setShareImage(mUMImgBitmap);                //分享图片
        mController.setShareMedia(sinaContent);

    }

    private void initPlatformMap() {
        mPlatformsMap.put(0, SHARE_MEDIA.WEIXIN);
        mPlatformsMap.put(1, SHARE_MEDIA.WEIXIN_CIRCLE);
        mPlatformsMap.put(2, SHARE_MEDIA.SINA);
        mPlatformsMap.put(3, SHARE_MEDIA.QZONE);
    }

    /**
     * true sends through directShare and false through postShare; both report to mSnsPostListener.
     */
    public void showCustomUI(final boolean isDirectShare) {
        CustomShareDialog customShareDialog =
                new CustomShareDialog(activity, new ShareClickListener() {
                    @Override
                    public void shareItemClick(int index) {
                        L.d("contentUrl", contentUrl);
                        // An index outside 0–3 gives null, which takes the else branch and is
                        // passed to the controller as is.
                        SHARE_MEDIA platform = mPlatformsMap.get(index);
                        if (platform == SHARE_MEDIA.WEIXIN||platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            //检查如果没安装微信,就不进行这步操作
                            if(checkInstallwx()){
                                if (isDirectShare) {
                                    // 直接分享
                                    mController.directShare(activity,
                                            platform, mSnsPostListener);
                                } else {
                                    mController.postShare(activity,
                                            platform, mSnsPostListener);
                                }
                            }
                        } else {
                            if (isDirectShare) {
                                // 直接分享
                                mController.directShare(activity,
                                        platform, mSnsPostListener);
                            } else {
                                // "弹出分享菜单"
                                mController.postShare(activity,
                                        platform, mSnsPostListener);
                            }
                        }
                    }
                });
        customShareDialog.show();
    }

        /**
     * 微信朋友圈分享
     */
    public void shareWXCirCle() {
        // Skips both the dialog and the install check, posting straight to Moments with whatever
        // content initConfig last set.
        mController.directShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, mSnsPostListener);
    }

    /**
     * 检查是否安装了微信，没有则提示
     * @return 是否安装了微信
     * true -> 安装
     * false->未安装
     */
    private boolean checkInstallwx(){
        boolean flag = true ;
        if(!api.isWXAppInstalled()){
            UIHelper.ToastMessage(activity, "您还未安装微信");
            flag = false ;
        }

        return flag;
    }

    /**
     * Package-private and shared by every share call; onStart does nothing.
     */
    SocializeListeners.SnsPostListener mSnsPostListener = new SocializeListeners.SnsPostListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int stCode,
                               SocializeEntity entity) {
            // Posted for success and failure alike, before logging, so subscribers must check
            // stCode, where 200 is treated as success.
            EventBus.getDefault().post(new ShareResultEvent(shareType,stCode));
            if (stCode == 200) {
                L.d(getClass().getName(), "分享成功");
            } else {
                L.d(getClass().getName(), "分享失败 : error code : " + stCode);
            }
        }
    };


    /**
     * Callback that CustomShareDialog invokes with the tapped item's index; showCustomUI maps that
     * index through mPlatformsMap.
     */
    public interface ShareClickListener {
        void shareItemClick(int index);
    }
   /**
    * A non-empty url replaces the link and sets the body text to title; an empty url changes
    * nothing, but initConfig still runs and reapplies the existing content.
    */
   public void setShareUrl(String url,String title){
       if(!StringUtils.isEmpty(url)) {
           this.contentUrl = url;
           this.mShareContent = title;
       }
       initConfig();
   }
    /**
     * Replaces all four fields, empty values included, then rebuilds the controller content.
     */
    public void setShareInfo(String title,String content,String contentUrl,String imgUrl){
        this.mShareContent = content;
        this.mShareImage = imgUrl;
        this.contentUrl = contentUrl;
        this.mShareTitle = title;
        initConfig();
    }
    /**
     * Opens the SDK's own share board instead of CustomShareDialog, using the content initConfig
     * last set.
     */
    public void openShareBoard(){
        mController.openShare(activity,false);
    }
}
