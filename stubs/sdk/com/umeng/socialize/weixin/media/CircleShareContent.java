// Stand-in for the Umeng social share SDK's WeChat Moments share content.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.ShareContent;

public class CircleShareContent extends ShareContent {
}
