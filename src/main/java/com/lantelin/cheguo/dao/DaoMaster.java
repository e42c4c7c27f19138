package com.lantelin.cheguo.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        CityDao.createTable(db, ifNotExists);
        AppStartDao.createTable(db, ifNotExists);
        LocationDao.createTable(db, ifNotExists);
        LocationTimeDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        StartImageDao.createTable(db, ifNotExists);
    }

    /**
     * Creates the tables on first open. There is no drop-everything upgrade helper: it would also
     * wipe the shipped city rows.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Every DAO that DaoSession looks up must be registered here.
        registerDaoClass(CityDao.class);
        registerDaoClass(AppStartDao.class);
        registerDaoClass(LocationDao.class);
        registerDaoClass(LocationTimeDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(StartImageDao.class);
    }
    
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
