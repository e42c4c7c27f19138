package com.lantelin.cheguo.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.bean.CityBean;
import com.lantelin.cheguo.bean.TokenBean;
import com.lantelin.cheguo.bean.UserBean;
import com.lantelin.cheguo.helper.BroadcastController;
import com.lantelin.cheguo.push.bean.PushMessage;

/**
 * App settings and the user's session, kept in SharedPreferences so they survive restarts.
 * Objects are stored as fastjson text. The secrets and client settings come from
 * res/values/settings.xml.
 */
public class AppConfig {

    private static final String ACCOUNT = "account";
    private static final String PWD = "pwd";
    private static final String MD5_PWD = "md5_pwd";
    private static final String TOKEN = "token";
    private static final String TOKEN_END = "token_end";
    private static final String USER_INFO = "user_info";
    private static final String CITY = "city";
    private static final String LOCATION_FIRST = "location_first";
    private static final String UPDATE = "update";
    private static final String PUSH_INFO = "push_info";

    private static AppConfig appConfig;

    private final Context context;
    private final SharedPreferences sp;

    private AppConfig(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /**
     * Keeps the application context; a new application (as in each Robolectric test) gets a new
     * instance.
     */
    public static synchronized AppConfig getAppConfig(Context context) {
        Context app = context.getApplicationContext();
        if (appConfig == null || appConfig.context != app) {
            appConfig = new AppConfig(app);
        }
        return appConfig;
    }

    /**
     * Null when the key was never set.
     */
    public String getProperty(String key) {
        return sp.getString(key, null);
    }

    public void setProperties(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * 0 when the key was never set.
     */
    public static long getLong(Context context, String key) {
        return getAppConfig(context).sp.getLong(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        getAppConfig(context).sp.edit().putLong(key, value).apply();
    }

    /**
     * Kept after logout, so the login screen can fill it in.
     */
    public String getAccount() {
        return sp.getString(ACCOUNT, null);
    }

    public void setAccount(String account) {
        setProperties(ACCOUNT, account);
    }

    public String getPwd() {
        return sp.getString(PWD, null);
    }

    public void setPwd(String pwd) {
        setProperties(PWD, pwd);
    }

    public String getMd5Pwd() {
        return sp.getString(MD5_PWD, null);
    }

    public void setMd5Pwd(String md5Pwd) {
        setProperties(MD5_PWD, md5Pwd);
    }

    /**
     * Stores the access token and the time it expires (now plus expires_in seconds).
     */
    public void setToken(TokenBean tokenBean) {
        sp.edit().putString(TOKEN, tokenBean.getAccess_token())
                .putLong(TOKEN_END, System.currentTimeMillis() + tokenBean.getExpires_in() * 1000)
                .apply();
    }

    /**
     * Null when nobody is logged in.
     */
    public String getToken() {
        return sp.getString(TOKEN, null);
    }

    /**
     * True when a token is stored and has expired, so it must be renewed by logging in again.
     */
    public boolean tokenTime() {
        return getToken() != null && System.currentTimeMillis() >= sp.getLong(TOKEN_END, 0);
    }

    /**
     * Logged in from setToken until logout, also while the token has expired.
     */
    public boolean isLogin() {
        return getToken() != null;
    }

    /**
     * Null when absent.
     */
    public UserBean getUserInfo() {
        return JSON.parseObject(sp.getString(USER_INFO, null), UserBean.class);
    }

    public void setUserInfo(UserBean userBean) {
        setProperties(USER_INFO, JSON.toJSONString(userBean));
    }

    /**
     * Ends the session: token, user info and push counts go; the account and the remembered
     * passwords stay.
     */
    public void logout() {
        sp.edit().remove(TOKEN).remove(TOKEN_END).remove(USER_INFO).remove(PUSH_INFO).apply();
    }

    /**
     * Forgets the remembered passwords after the password was changed.
     */
    public void changePwd() {
        sp.edit().remove(PWD).remove(MD5_PWD).apply();
    }

    /**
     * Never null: until a city is chosen or located this is 上海市.
     */
    public CityBean getCityBean() {
        CityBean cityBean = JSON.parseObject(sp.getString(CITY, null), CityBean.class);
        if (cityBean == null) {
            cityBean = new CityBean();
            cityBean.setAreacode("310100");
            cityBean.setAreaname("上海市");
        }
        return cityBean;
    }

    public void setCity(CityBean cityBean) {
        setProperties(CITY, JSON.toJSONString(cityBean));
    }

    public boolean isLocationFirst() {
        return sp.getBoolean(LOCATION_FIRST, false);
    }

    public void setLocationFirst(boolean locationFirst) {
        sp.edit().putBoolean(LOCATION_FIRST, locationFirst).apply();
    }

    public boolean isUpdate() {
        return sp.getBoolean(UPDATE, false);
    }

    public void setUpdate(boolean update) {
        sp.edit().putBoolean(UPDATE, update).apply();
    }

    /**
     * Null when absent.
     */
    public PushMessage getPushInfo() {
        return JSON.parseObject(sp.getString(PUSH_INFO, null), PushMessage.class);
    }

    public void setPushInfo(PushMessage pushMessage) {
        setProperties(PUSH_INFO, JSON.toJSONString(pushMessage));
    }

    /**
     * Sets the push counts: each value of 0 or more replaces its count, -1 keeps it. Then
     * broadcasts PUSHCHANGE so the tab badges follow.
     */
    public synchronized void changePushInfo(Context context, int apply, int repay, int coupon, int doing, int service) {
        PushMessage pushMessage = getPushInfo();
        if (pushMessage == null) {
            pushMessage = new PushMessage();
        }
        PushMessage.CountEntity count = pushMessage.getCount();
        if (count == null) {
            count = new PushMessage.CountEntity();
            pushMessage.setCount(count);
        }
        if (apply >= 0) count.setApply(apply);
        if (repay >= 0) count.setRepay(repay);
        if (coupon >= 0) count.setCoupon(coupon);
        if (doing >= 0) count.setDoing(doing);
        if (service >= 0) count.setService(service);
        setPushInfo(pushMessage);
        BroadcastController.sendPushCountBroadcase();
    }

    public String getAppSecret() {
        return context.getString(R.string.app_secret);
    }

    public String getSource() {
        return context.getString(R.string.app_source);
    }

    public String getClientId() {
        return context.getString(R.string.client_id);
    }

    public String getClientSecret() {
        return context.getString(R.string.client_secret);
    }

    public String getGrantType() {
        return context.getString(R.string.grant_type);
    }
}
