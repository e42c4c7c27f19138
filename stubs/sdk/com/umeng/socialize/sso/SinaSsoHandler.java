// Stand-in for the Umeng social share SDK's Sina Weibo handler: no authorization happens.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
