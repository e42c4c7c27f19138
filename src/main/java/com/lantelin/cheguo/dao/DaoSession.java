/*
 * Ties seven greenDAO DAOs to one SQLiteDatabase and exposes them through getters. For each DAO,
 * the constructor copies its template DaoConfig out of the supplied map and gives the copy an
 * identity scope of the requested type. It then builds the DAO on that copy with this session as
 * owner, and registers it under its entity class so AbstractDaoSession's generic methods can
 * dispatch by entity type. clear() empties the identity scopes of all seven configs.
 */
package com.lantelin.cheguo.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 */
public class DaoSession extends AbstractDaoSession {
    
    /**
     * Per-session copies of the DaoConfigs; each DAO below is built from its matching copy.
     */
    private final DaoConfig cityDaoConfig;
    
    private final DaoConfig appStartDaoConfig;
    
    private final DaoConfig locationDaoConfig;
    
    private final DaoConfig locationTimeDaoConfig;
    
    private final DaoConfig userInfoDaoConfig;
    
    private final DaoConfig searchHistoryDaoConfig;
    
    private final DaoConfig startImageDaoConfig;
    
    private final CityDao cityDao;
    
    private final AppStartDao appStartDao;
    
    private final LocationDao locationDao;
    
    private final LocationTimeDao locationTimeDao;
    
    private final UserInfoDao userInfoDao;
    
    private final SearchHistoryDao searchHistoryDao;
    
    private final StartImageDao startImageDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope off the shared template in the map, so two
        // sessions built from the same map do not share cached entities. The map must hold an
        // entry for each of the seven DAO classes; otherwise get returns null and clone throws a
        // NullPointerException.
        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        appStartDaoConfig = daoConfigMap.get(AppStartDao.class).clone();
        appStartDaoConfig.initIdentityScope(type);

        locationDaoConfig = daoConfigMap.get(LocationDao.class).clone();
        locationDaoConfig.initIdentityScope(type);

        locationTimeDaoConfig = daoConfigMap.get(LocationTimeDao.class).clone();
        locationTimeDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        startImageDaoConfig = daoConfigMap.get(StartImageDao.class).clone();
        startImageDaoConfig.initIdentityScope(type);

        // DAOs are built after each config's identity scope is initialised, so every DAO receives
        // a config that already carries its scope.
        cityDao = new CityDao(cityDaoConfig, this);
        appStartDao = new AppStartDao(appStartDaoConfig, this);
        locationDao = new LocationDao(locationDaoConfig, this);
        locationTimeDao = new LocationTimeDao(locationTimeDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        startImageDao = new StartImageDao(startImageDaoConfig, this);

        // Registration maps each entity class to its DAO, which is how session-level calls given
        // an entity find the DAO to use.
        registerDao(City.class, cityDao);
        registerDao(AppStart.class, appStartDao);
        registerDao(Location.class, locationDao);
        registerDao(LocationTime.class, locationTimeDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(StartImage.class, startImageDao);
    }
    
    /**
     * Only the in-memory scopes are emptied; no rows in the database are touched.
     */
    public void clear() {
        cityDaoConfig.getIdentityScope().clear();
        appStartDaoConfig.getIdentityScope().clear();
        locationDaoConfig.getIdentityScope().clear();
        locationTimeDaoConfig.getIdentityScope().clear();
        userInfoDaoConfig.getIdentityScope().clear();
        searchHistoryDaoConfig.getIdentityScope().clear();
        startImageDaoConfig.getIdentityScope().clear();
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public AppStartDao getAppStartDao() {
        return appStartDao;
    }

    public LocationDao getLocationDao() {
        return locationDao;
    }

    public LocationTimeDao getLocationTimeDao() {
        return locationTimeDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public StartImageDao getStartImageDao() {
        return startImageDao;
    }

}
