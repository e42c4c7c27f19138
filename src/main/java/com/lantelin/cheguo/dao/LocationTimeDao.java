/*
 * Maps LocationTime objects to the locationtime table, which stores a single non-null TIME text
 * column and no primary key. bindValues writes that one value at parameter 1, and both readEntity
 * methods read it from cursor position offset + 0. The Void key methods return null, so rows are
 * reached only through queries on TIME.
 */
package com.lantelin.cheguo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LOCATIONTIME".
 */
public class LocationTimeDao extends AbstractDao<LocationTime, Void> {

    public static final String TABLENAME = "locationtime";

    /**
     * Properties of entity LocationTime.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Time = new Property(0, String.class, "time", false, "TIME");
    }


    public LocationTimeDao(DaoConfig config) {
        super(config);
    }
    
    public LocationTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIME is the table's only column and there is no key, so every row is just a time string
        // and duplicate times are allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"locationtime\" (" +
                "\"TIME\" TEXT NOT NULL );"); // 0: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"locationtime\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LocationTime entity) {
        stmt.clearBindings();
        // A null time makes bindString throw IllegalArgumentException before the statement runs.
        stmt.bindString(1, entity.getTime());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public LocationTime readEntity(Cursor cursor, int offset) {
        // offset lets this read the column when it is not first in the cursor; at offset 3, for
        // example, it reads position 3.
        LocationTime entity = new LocationTime(
            cursor.getString(offset + 0) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocationTime entity, int offset) {
        entity.setTime(cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(LocationTime entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(LocationTime entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
