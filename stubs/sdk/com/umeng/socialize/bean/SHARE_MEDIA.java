// Stand-in for the Umeng social share SDK's platform names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    TENCENT, QQ, WEIXIN, WEIXIN_CIRCLE, SINA, QZONE
}
