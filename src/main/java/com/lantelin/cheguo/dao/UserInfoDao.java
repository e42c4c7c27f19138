/*
 * Maps UserInfo key-value pairs to the userinfo table, where USERKEY is a required text primary
 * key and USERVALUE is optional text. bindValues writes the key at parameter 1, and writes the
 * value at parameter 2 only when it is present. The readEntity methods rebuild the pair from
 * cursor positions offset and offset + 1. readKey, getKey and updateKeyAfterInsert take the key
 * from the userkey string, not from SQLite's rowid.
 */
package com.lantelin.cheguo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USERINFO".
 */
public class UserInfoDao extends AbstractDao<UserInfo, String> {

    public static final String TABLENAME = "userinfo";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Userkey = new Property(0, String.class, "userkey", true, "USERKEY");
        public final static Property Uservalue = new Property(1, String.class, "uservalue", false, "USERVALUE");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // One row per distinct userkey: the primary key rejects a plain insert of a key that is
        // already stored.
        db.execSQL("CREATE TABLE " + constraint + "\"userinfo\" (" +
                "\"USERKEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: userkey
                "\"USERVALUE\" TEXT);"); // 1: uservalue
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"userinfo\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserInfo entity) {
        stmt.clearBindings();
        // userkey is bound without a null check, so a null key throws IllegalArgumentException
        // from bindString.
        stmt.bindString(1, entity.getUserkey());
 
        // A null value is skipped, so after clearBindings it is written as NULL, and readEntity
        // turns that NULL back into null.
        String uservalue = entity.getUservalue();
        if (uservalue != null) {
            stmt.bindString(2, uservalue);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        UserInfo entity = new UserInfo(
            cursor.getString(offset + 0), // userkey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // uservalue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        entity.setUserkey(cursor.getString(offset + 0));
        entity.setUservalue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(UserInfo entity, long rowId) {
        // The text key is independent of rowId, so the entity's own userkey is returned unchanged.
        return entity.getUserkey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserInfo entity) {
        if(entity != null) {
            return entity.getUserkey();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
