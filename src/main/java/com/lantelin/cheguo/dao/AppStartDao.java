/*
 * Maps AppStart objects to the appstart SQLite table through greenDAO's AbstractDao, with
 * versioncode as a long primary key. createTable and dropTable run raw DDL. bindValues turns an
 * entity into statement parameters for insert and update. readEntity and readKey turn a cursor row
 * back into an entity or key, using column positions 0, 1 and 2, which match the Property
 * ordinals. DaoSession builds one instance from a prepared DaoConfig.
 */
package com.lantelin.cheguo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "APPSTART".
 */
public class AppStartDao extends AbstractDao<AppStart, Long> {

    public static final String TABLENAME = "appstart";

    /**
     * Properties of entity AppStart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Firststart = new Property(0, Integer.class, "firststart", false, "FIRSTSTART");
        public final static Property Versionname = new Property(1, String.class, "versionname", false, "VERSIONNAME");
        /**
         * The true flag marks this as the primary key. Ordinal 2 is the column position used by
         * readKey and readEntity.
         */
        public final static Property Versioncode = new Property(2, long.class, "versioncode", true, "VERSIONCODE");
    }


    public AppStartDao(DaoConfig config) {
        super(config);
    }
    
    public AppStartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's alias for the rowid, so VERSIONCODE and the
        // row id are the same value.
        db.execSQL("CREATE TABLE " + constraint + "\"appstart\" (" +
                "\"FIRSTSTART\" INTEGER," + // 0: firststart
                "\"VERSIONNAME\" TEXT," + // 1: versionname
                "\"VERSIONCODE\" INTEGER PRIMARY KEY NOT NULL );"); // 2: versioncode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"appstart\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AppStart entity) {
        // Clearing first matters because nullable fields are bound only when they are non-null.
        // Skipped parameters then go in as NULL rather than keeping a value from the previous
        // entity.
        stmt.clearBindings();
 
        Integer firststart = entity.getFirststart();
        if (firststart != null) {
            stmt.bindLong(1, firststart);
        }
 
        String versionname = entity.getVersionname();
        if (versionname != null) {
            stmt.bindString(2, versionname);
        }
        // The primitive long is always bound, so a version code of 0 is stored as key 0 rather
        // than left for SQLite to assign.
        stmt.bindLong(3, entity.getVersioncode());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public AppStart readEntity(Cursor cursor, int offset) {
        AppStart entity = new AppStart(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // firststart
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // versionname
            cursor.getLong(offset + 2) // versioncode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppStart entity, int offset) {
        entity.setFirststart(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setVersionname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVersioncode(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AppStart entity, long rowId) {
        // Because the key is the rowid, rowId equals the bound versioncode. For example, inserting
        // versioncode 12 gives rowId 12, and 12 is set back on the entity.
        entity.setVersioncode(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AppStart entity) {
        if(entity != null) {
            // Never null for a non-null entity, because versioncode is a primitive.
            return entity.getVersioncode();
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
