/*
 * Maps StartImage objects to the startimage table, keyed by the URL text column, with starttime
 * and endtime as further required text columns. bindValues binds all three in column order for
 * insert and update. readKey and the readEntity methods read positions 0 to 2 from the cursor
 * offset. The key is taken from the entity's url rather than from SQLite's rowid.
 */
package com.lantelin.cheguo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "STARTIMAGE".
 */
public class StartImageDao extends AbstractDao<StartImage, String> {

    public static final String TABLENAME = "startimage";

    /**
     * Properties of entity StartImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Url = new Property(0, String.class, "url", true, "URL");
        public final static Property Starttime = new Property(1, String.class, "starttime", false, "STARTTIME");
        public final static Property Endtime = new Property(2, String.class, "endtime", false, "ENDTIME");
    }


    public StartImageDao(DaoConfig config) {
        super(config);
    }
    
    public StartImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is NOT NULL. Because URL is the primary key, a plain insert of a url
        // already present violates that key.
        db.execSQL("CREATE TABLE " + constraint + "\"startimage\" (" +
                "\"URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: url
                "\"STARTTIME\" TEXT NOT NULL ," + // 1: starttime
                "\"ENDTIME\" TEXT NOT NULL );"); // 2: endtime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"startimage\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, StartImage entity) {
        // None of the three values is checked for null. bindString throws IllegalArgumentException
        // on null, so every field must be set before saving.
        stmt.clearBindings();
        stmt.bindString(1, entity.getUrl());
        stmt.bindString(2, entity.getStarttime());
        stmt.bindString(3, entity.getEndtime());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StartImage readEntity(Cursor cursor, int offset) {
        StartImage entity = new StartImage(
            cursor.getString(offset + 0), // url
            cursor.getString(offset + 1), // starttime
            cursor.getString(offset + 2) // endtime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StartImage entity, int offset) {
        entity.setUrl(cursor.getString(offset + 0));
        entity.setStarttime(cursor.getString(offset + 1));
        entity.setEndtime(cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(StartImage entity, long rowId) {
        // A TEXT primary key is not the rowid, so rowId is ignored and the url already on the
        // entity is returned as its key.
        return entity.getUrl();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(StartImage entity) {
        if(entity != null) {
            // Returns the url; the result is null only when the entity is null or its url is
            // unset.
            return entity.getUrl();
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
