/*
 * Maps Location objects to the location table, whose three TEXT columns hold latitude, longitude
 * and time, and which has no primary key. Because the key type is Void, readKey, getKey and
 * updateKeyAfterInsert all yield null. Rows are therefore reached through queries over the columns
 * listed in Properties rather than by key. bindValues and the two readEntity methods use column
 * positions 0 to 2, the same as the Property ordinals.
 */
package com.lantelin.cheguo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LOCATION".
 */
public class LocationDao extends AbstractDao<Location, Void> {

    public static final String TABLENAME = "location";

    /**
     * Properties of entity Location.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Coordinates are kept as strings, matching their TEXT columns; this DAO does no numeric
         * parsing.
         */
        public final static Property Latitude = new Property(0, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(1, String.class, "longitude", false, "LONGITUDE");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
    }


    public LocationDao(DaoConfig config) {
        super(config);
    }
    
    public LocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only TIME is NOT NULL; latitude and longitude may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"location\" (" +
                "\"LATITUDE\" TEXT," + // 0: latitude
                "\"LONGITUDE\" TEXT," + // 1: longitude
                "\"TIME\" TEXT NOT NULL );"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"location\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Location entity) {
        // Clearing ensures that a null latitude or longitude, which is skipped below, goes in as
        // NULL instead of a value from the previous entity.
        stmt.clearBindings();
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(1, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(2, longitude);
        }
        // Bound without a null check. Android's bindString rejects null with
        // IllegalArgumentException, so time must be set before an insert or update.
        stmt.bindString(3, entity.getTime());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Location readEntity(Cursor cursor, int offset) {
        Location entity = new Location(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // latitude
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // longitude
            cursor.getString(offset + 2) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Location entity, int offset) {
        entity.setLatitude(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLongitude(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Time is read without an isNull check because the column is NOT NULL.
        entity.setTime(cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Location entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Location entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
