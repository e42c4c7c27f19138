// Stand-in for the Umeng social share SDK's share entity (passed to listeners, carries nothing).
package com.umeng.socialize.bean;

public class SocializeEntity {
}
