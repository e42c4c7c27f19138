/*
 * Process-wide greenDAO access: getInstance builds one object on the first call, pulls each DAO it
 * needs from the application's DaoSession, and later calls reuse it. Each method runs one short
 * query or write against a single table: cities, start counts, location samples and their time
 * stamps, user key/value pairs, a search history trimmed by its oldest row once it holds six, and
 * start-up images with display windows. Logging of SQL and bound values follows L.debug and is set
 * once, at first construction.
 */
package com.lantelin.cheguo.helper;

import android.content.Context;

import com.lantelin.cheguo.app.MainApp;
import com.lantelin.cheguo.dao.AppStart;
import com.lantelin.cheguo.dao.AppStartDao;
import com.lantelin.cheguo.dao.City;
import com.lantelin.cheguo.dao.CityDao;
import com.lantelin.cheguo.dao.DaoSession;
import com.lantelin.cheguo.dao.Location;
import com.lantelin.cheguo.dao.LocationDao;
import com.lantelin.cheguo.dao.LocationTime;
import com.lantelin.cheguo.dao.LocationTimeDao;
import com.lantelin.cheguo.dao.SearchHistory;
import com.lantelin.cheguo.dao.SearchHistoryDao;
import com.lantelin.cheguo.dao.StartImage;
import com.lantelin.cheguo.dao.StartImageDao;
import com.lantelin.cheguo.dao.UserInfo;
import com.lantelin.cheguo.dao.UserInfoDao;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

public class DbServiceUtil {

    private static final String TAG = DbServiceUtil.class.getSimpleName();

    public static final int upload = 1;
    public static final int pause = 3;
    public static final int finish = 4;

    private static DbServiceUtil instance;
    private static Context appContext;
    private DaoSession mDaoSession;
    private CityDao cityDao;
    private AppStartDao appStartDao;
    private LocationDao locationDao;
    private LocationTimeDao locationTimeDao;
    private SearchHistoryDao searchHistoryDao;
    private StartImageDao startImageDao;
    private UserInfoDao userInfoDao;

    private DbServiceUtil() {
    }

    /**
     * The context argument matters only on the first call; later calls return the cached instance
     * whatever context they pass.
     */
    public static DbServiceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DbServiceUtil();
            if (appContext == null) {
                appContext = context.getApplicationContext();
            }
            instance.mDaoSession = MainApp.getDaoSession(context);
            instance.cityDao = instance.mDaoSession.getCityDao();
            instance.appStartDao = instance.mDaoSession.getAppStartDao();
            instance.locationDao = instance.mDaoSession.getLocationDao();
            instance.locationTimeDao = instance.mDaoSession.getLocationTimeDao();
            instance.userInfoDao = instance.mDaoSession.getUserInfoDao();
            instance.searchHistoryDao = instance.mDaoSession.getSearchHistoryDao();
            instance.startImageDao = instance.mDaoSession.getStartImageDao();

            instance.cityDao.queryBuilder();
            // These are static greenDAO flags, so they affect every QueryBuilder in the process,
            // not just this class's queries.
            QueryBuilder.LOG_VALUES = L.debug;
            instance.cityDao.queryBuilder();
            QueryBuilder.LOG_SQL = L.debug;
        }

        return instance;
    }

    /**
     * 获取代理城市
     */
    public List<City> queryArea(String where, String... params) {
        // The concatenated string is only for the debug log; the query gets where and params
        // separately, where appended to the DAO's select and params bound to its ? placeholders.
        // For where "type=?" and param "x" the log line reads "type=?x".
        String sql = where;
        for (String param : params) {
            sql += param;
        }
        L.d(TAG, sql);
        return cityDao.queryRaw(where, params);
    }

    /**
     * Matches both city name and type; unique() returns null when no row matches and throws if
     * more than one does.
     */
    public City queryUnique(String city, String type) {
        QueryBuilder<City> areaQuerBuilder = cityDao.queryBuilder();
        areaQuerBuilder.where(CityDao.Properties.City.eq(city), CityDao.Properties.Type.eq(type));
        return areaQuerBuilder.unique();
    }

    /**
     * Looks up by area code alone, with the same null-or-throw behaviour of unique().
     */
    public City queryUnique(String areacode) {
        QueryBuilder<City> areaQuerBuilder = cityDao.queryBuilder();
        areaQuerBuilder.where(CityDao.Properties.Areacode.eq(areacode));
        return areaQuerBuilder.unique();
    }

    /**
     * 第一次启动判断
     */
    public AppStart queryStartNum() {
        // Returns the single AppStart row for the fixed version code, or null when no such row
        // exists yet.
        QueryBuilder<AppStart> appStartQueryBuilder = appStartDao.queryBuilder();
        appStartQueryBuilder.where(AppStartDao.Properties.Versioncode.eq(13));
        return appStartQueryBuilder.unique();
    }


    /**
     * 保存app启动次数
     */
    public void setStartNum(final Integer st) {
        // insertOrReplace lets repeated calls overwrite the row with the same primary key instead
        // of failing on a duplicate; the version values are fixed literals.
        appStartDao.insertOrReplace(new AppStart(st, "1.2.4", 13L));
    }


    /**
     * Location保存LocationTime表查询总数
     */
    public int selectLocationTime(String timeString) {
        // Counts rows whose time equals timeString exactly; greenDAO returns a long, narrowed here
        // to int.
        QueryBuilder<LocationTime> locationTimeQueryBuilder = locationTimeDao.queryBuilder();
        locationTimeQueryBuilder.where(LocationTimeDao.Properties.Time.eq(timeString));
        return (int) locationTimeQueryBuilder.count();
    }

    /**
     * 设置LocationTime表
     */
    public void setLocationTime(String timeString) {
        locationTimeDao.insert(new LocationTime(timeString));
    }


    /**
     * Location保存，取出所有
     */
    public List<Location> selectLocation() {
        // Lists every stored Location with no filter or ordering; an empty table gives an empty
        // list.
        QueryBuilder<Location> locationQueryBuilder = locationDao.queryBuilder();
        return locationQueryBuilder.build().list();
    }

    /**
     * location保存
     */
    public void setLocaiton(String latitude, String longitude, String time) {
        // Adds a row on each call; this method puts no limit on the row count, and deleteLocation
        // empties the table.
        locationDao.insert(new Location(latitude, longitude, time));
    }

    /**
     * Location全部删除
     */
    public void deleteLocation() {
        locationDao.deleteAll();
    }


    /**
     * Stores one key/value pair; insertOrReplace overwrites a row with the same primary key rather
     * than failing.
     */
    public void setUserInfo(String userKey, String userValue) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserkey(userKey);
        userInfo.setUservalue(userValue);
        userInfoDao.insertOrReplace(userInfo);
    }

    /**
     * 用户信息查询
     */
    public UserInfo getUserInfo(String userKey) {
        QueryBuilder<UserInfo> userInfoQueryBuilder = userInfoDao.queryBuilder();
        userInfoQueryBuilder.where(UserInfoDao.Properties.Userkey.eq(userKey));
        return userInfoQueryBuilder.unique();
    }

    /**
     * 用户信息删除
     */
    public void removeUserInfoByKey(String userKey) {
        userInfoDao.deleteByKey(userKey);
    }

    /**
     * 搜索记录保存
     */
    public void setSearchHistory(String keyword) {

        // The full list is read only to measure its size before the insert.
        List<SearchHistory> tempList = getSearchHistory();

        //已有6条及以上时删除最早的一条
        if (tempList != null && tempList.size() >= 6) {
            // Exactly one row, the smallest Time, is removed per call: with 6 rows the insert
            // brings it back to 6, but with 8 it only returns to 8, assuming the new row replaces
            // none.
            QueryBuilder<SearchHistory> searchHistoryQueryBuilder = searchHistoryDao.queryBuilder();
            SearchHistory oldest = searchHistoryQueryBuilder.orderAsc(SearchHistoryDao.Properties.Time).limit(1).unique();
            searchHistoryDao.delete(oldest);
        }

        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setKeyword(keyword);
        // Time is the formatted string from StringUtils.formatDateTime, and both the oldest-row
        // delete and getSearchHistory order by that string.
        searchHistory.setTime(StringUtils.formatDateTime(new Date()));
        searchHistoryDao.insertOrReplace(searchHistory);
    }

    /**
     * 搜索记录取出所有
     */
    public List<SearchHistory> getSearchHistory() {
        QueryBuilder<SearchHistory> searchHistoryQueryBuilder = searchHistoryDao.queryBuilder();
        searchHistoryQueryBuilder.orderDesc(SearchHistoryDao.Properties.Time);
        return searchHistoryQueryBuilder.list();
    }

    /**
     * 搜索记录删除全部
     */
    public void removeSearchHistory() {
        searchHistoryDao.deleteAll();
    }

    /**
     * 有选择删除SearchHistory
     */
    public void removeSearchHistoryByKey(String keyId) {
        // Deletes by primary key, not by a query on the keyword column.
        searchHistoryDao.deleteByKey(keyId);
    }

    /**
     * 启动图片保存
     */
    public void setStartImage(String url, String startTime, String endTime) {

        // Each call writes one row; a row sharing its primary key is overwritten and others stay
        // until deleteStartImage.
        StartImage startImage = new StartImage();
        startImage.setStarttime(startTime);
        startImage.setUrl(url);
        startImage.setEndtime(endTime);
        startImageDao.insertOrReplace(startImage);
    }

    /**
     * 启动图片全部删除
     */
    public void deleteStartImage() {
        // Empties the table, so imageIsHave and imageCanShow return false for every url until
        // setStartImage runs again.
        startImageDao.deleteAll();
    }

    /**
     * 启动图片查询是否存在
     */
    public boolean imageIsHave(String url) {
        // True when one row has this url; unique() throws instead if several do.
        QueryBuilder<StartImage> startImageQueryBuilder = startImageDao.queryBuilder();
        startImageQueryBuilder.where(StartImageDao.Properties.Url.eq(url));
        StartImage startImage = startImageQueryBuilder.unique();
        return startImage != null;
    }

    /**
     * 启动图片是否在显示时间内
     */
    public boolean imageCanShow(String url) {
        QueryBuilder<StartImage> startImageQueryBuilder = startImageDao.queryBuilder();
        startImageQueryBuilder.where(StartImageDao.Properties.Url.eq(url));
        StartImage startImage = startImageQueryBuilder.unique();
        // No row gives false without checking any time window; otherwise the stored start and end
        // strings go to StringUtils.compareWithNow and its result is returned as is.
        if (startImage != null) {
            return StringUtils.compareWithNow(startImage.getStarttime(), startImage.getEndtime());
        }
        return false;
    }

}
