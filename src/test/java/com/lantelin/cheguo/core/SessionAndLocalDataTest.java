/*
 * Checks the session kept in AppConfig and the local database behind the pickers and search. The
 * first test makes a stored token expire and shows that HttpOauthUtil logs in again with the kept
 * account before the call, and that a refused renewal reaches the caller's error listener. It then
 * shows that logout clears the session but keeps the account and password. The other tests fill
 * the search history past its limit and query the shipped city rows by type, parent name and area
 * code.
 */
package com.lantelin.cheguo.core;

import android.app.Application;

import com.android.volley.VolleyError;
import com.lantelin.cheguo.AppTestBase;
import com.lantelin.cheguo.api.GetUserInfoApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.app.MainApp;
import com.lantelin.cheguo.bean.TokenBean;
import com.lantelin.cheguo.bean.UserBeanResult;
import com.lantelin.cheguo.dao.City;
import com.lantelin.cheguo.dao.SearchHistory;
import com.lantelin.cheguo.helper.DbServiceUtil;
import com.lantelin.cheguo.helper.HttpOauthUtil;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.utils.AESUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The session kept in AppConfig and the local database: token expiry, logout, search history and
 * the city queries of the pickers on the shipped res/raw/cities.txt.
 */
public class SessionAndLocalDataTest extends AppTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void expiredTokenIsRenewedBeforeACallAndLogoutKeepsTheAccount() throws Exception {
        AppConfig config = config();
        config.setAccount(PHONE);
        config.setMd5Pwd(AESUtil.md5(PASSWORD));
        TokenBean token = new TokenBean();
        token.setAccess_token("stale");
        token.setExpires_in(7200);
        config.setToken(token);
        // tokenTime is false for a token valid for 7200 seconds and true once the lifetime is set
        // to 0.
        assertFalse(config.tokenTime());
        token.setExpires_in(0);
        config.setToken(token);
        assertTrue(config.tokenTime());
        // An expired token still counts as logged in, which is what leaves renewal to
        // HttpOauthUtil.
        assertTrue(config.isLogin());

        // HttpOauthUtil sees the expiry, logs in again with the kept account, then makes the call
        final UserBeanResult[] got = new UserBeanResult[1];
        // The renewal uses the stored account and md5 password, so both are set before the call.
        HttpOauthUtil.newInstance(RuntimeEnvironment.getApplication()).loadingRequest(new GetUserInfoApi(),
                new BeanRequest.SuccessListener<UserBeanResult>() {
                    @Override
                    public void onResponse(UserBeanResult response) {
                        got[0] = response;
                    }
                }, null, null);
        waitFor(() -> got[0] != null);
        assertNotEquals("stale", config.getToken());
        assertFalse(config.tokenTime());
        // The user info is stored so that logout can be shown to clear it.
        config.setUserInfo(got[0].getData());

        // Once the password was changed elsewhere the renewal is refused, and the caller hears it.
        config.setMd5Pwd(AESUtil.md5("changed123"));
        // The same zero-lifetime token is stored again to force a second renewal.
        config.setToken(token);
        final VolleyError[] failed = new VolleyError[1];
        HttpOauthUtil.newInstance(RuntimeEnvironment.getApplication()).loadingRequest(new GetUserInfoApi(),
                response -> { }, error -> failed[0] = error, null);
        waitFor(() -> failed[0] != null);
        // The correct password is restored, since logout is expected to keep it.
        config.setMd5Pwd(AESUtil.md5(PASSWORD));

        config.logout();
        assertFalse(config.isLogin());
        assertFalse(config.tokenTime());
        assertNull(config.getUserInfo());
        assertEquals(PHONE, config.getAccount());
        assertEquals(AESUtil.md5(PASSWORD), config.getMd5Pwd());
    }

    @Test
    public void searchHistoryKeepsTheSixNewestKeywords() {
        Application app = RuntimeEnvironment.getApplication();
        // The six keywords get rising times, so k6 is the newest and k1 the oldest.
        for (int i = 1; i <= 6; i++) {
            MainApp.getDaoSession(app).getSearchHistoryDao().insert(new SearchHistory("k" + i, "2020-01-0" + i + " 10:00:00"));
        }
        DbServiceUtil db = DbServiceUtil.getInstance(app);
        // Adding a seventh keyword drops the oldest, k1. The list comes back newest first, with
        // the new keyword at the head.
        db.setSearchHistory("宝马");
        assertEquals(Arrays.asList("宝马", "k6", "k5", "k4", "k3", "k2"), keywords(db.getSearchHistory()));
        // Removing by keyword takes out that entry alone and leaves the other five in order.
        db.removeSearchHistoryByKey("k4");
        assertEquals(Arrays.asList("宝马", "k6", "k5", "k3", "k2"), keywords(db.getSearchHistory()));
        db.removeSearchHistory();
        assertTrue(db.getSearchHistory().isEmpty());
    }

    @Test
    public void pickerQueriesOnTheShippedCities() {
        DbServiceUtil db = DbServiceUtil.getInstance(RuntimeEnvironment.getApplication());
        // queryArea takes the SQL where-clause and its arguments. Type 1 rows are provinces, type
        // 2 rows are cities filtered by province, and type 3 rows are counties filtered by city,
        // each returned in file order.
        assertEquals(Arrays.asList("北京市", "上海市", "江苏省", "浙江省", "广东省"),
                names(db.queryArea(" where type=?", "1"), 0));
        assertEquals(Arrays.asList("南京市", "苏州市"),
                names(db.queryArea(" where type=? and province=? ", "2", "江苏省"), 1));
        assertEquals(Arrays.asList("玄武区", "秦淮区", "鼓楼区"),
                names(db.queryArea(" where type=? and city=? ", "3", "南京市"), 2));
        // the row the pickers and the located city start from
        City district = db.queryUnique("320104");
        assertEquals(Arrays.asList("江苏省", "南京市", "秦淮区"),
                Arrays.asList(district.getProvince(), district.getCity(), district.getCounty()));
        // The two-argument form finds a row by name and type, here a city, and returns its area
        // code.
        assertEquals("330200", db.queryUnique("宁波市", "2").getAreacode());
        // An area code with no row gives null instead of an exception.
        assertNull(db.queryUnique("999999"));
    }

    private static List<String> keywords(List<SearchHistory> list) {
        // The keywords are copied in list order, so the assertions above check the history's
        // ordering as well as its contents.
        List<String> out = new ArrayList<>();
        for (SearchHistory h : list) {
            out.add(h.getKeyword());
        }
        return out;
    }

    /** level 0 province, 1 city, 2 county names. */
    private static List<String> names(List<City> list, int level) {
        // level selects which name is read from each row, so a city list read at level 0 would
        // return province names.
        List<String> out = new ArrayList<>();
        for (City c : list) {
            out.add(level == 0 ? c.getProvince() : level == 1 ? c.getCity() : c.getCounty());
        }
        return out;
    }
}
