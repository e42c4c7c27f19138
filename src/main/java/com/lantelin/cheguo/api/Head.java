package com.lantelin.cheguo.api;

/**
 * The "head" parameter of every CheGuoApi request, filled by CheGuoApi and sent as JSON. token is
 * null, and so left out of the JSON, when nobody is logged in.
 */
public class Head {
    public String clientKey;
    public String apiVersion;
    public String sourceType;
    public String mobileVersion;
    public String channel;
    public int screenWidth;
    public String userId;
    public String time;
    public String token;
}
