// Stand-in for the Umeng social share SDK: common type of what UMSocialService.setShareMedia takes.
package com.umeng.socialize.media;

public abstract class ShareMedia {
}
