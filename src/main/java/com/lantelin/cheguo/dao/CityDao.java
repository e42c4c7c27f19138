/*
 * Maps City objects to rows of the city table through greenDAO, keyed by the text areacode.
 * createTable and dropTable issue the DDL. bindValues writes an entity's fields into a prepared
 * insert or update statement, and the two readEntity methods read the five columns back from a
 * cursor. Column order is fixed everywhere: areacode, type, province, city and county are
 * positions 0 to 4 in Properties and in cursors, and bind indexes 1 to 5 in statements.
 */
package com.lantelin.cheguo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CITY".
 */
public class CityDao extends AbstractDao<City, String> {

    public static final String TABLENAME = "city";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks areacode as the primary key, matching the TEXT PRIMARY KEY column
         * that createTable declares.
         */
        public final static Property Areacode = new Property(0, String.class, "areacode", true, "AREACODE");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Province = new Property(2, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(3, String.class, "city", false, "CITY");
        public final static Property County = new Property(4, String.class, "county", false, "COUNTY");
    }


    public CityDao(DaoConfig config) {
        super(config);
    }
    
    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Raw queries name the columns type, province and city directly, so these names are
        // fixed.
        db.execSQL("CREATE TABLE " + constraint + "\"city\" (" +
                "\"AREACODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: areacode
                "\"TYPE\" TEXT," + // 1: type
                "\"PROVINCE\" TEXT," + // 2: province
                "\"CITY\" TEXT," + // 3: city
                "\"COUNTY\" TEXT);"); // 4: county
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"city\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, City entity) {
        // The statement is cleared first so that a null field leaves its slot unbound, which
        // SQLite stores as NULL, instead of keeping a value bound for an earlier entity.
        stmt.clearBindings();
        // areacode is bound without a null check because the column is NOT NULL, so a City with a
        // null areacode cannot be stored.
        stmt.bindString(1, entity.getAreacode());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(3, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(4, city);
        }
 
        String county = entity.getCounty();
        if (county != null) {
            stmt.bindString(5, county);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public City readEntity(Cursor cursor, int offset) {
        // Each optional column is checked with isNull so that a NULL cell becomes a null field.
        // Adding offset lets the same code read an entity whose columns start partway along a
        // wider cursor row.
        City entity = new City(
            cursor.getString(offset + 0), // areacode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // province
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // city
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // county
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        entity.setAreacode(cursor.getString(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProvince(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCounty(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(City entity, long rowId) {
        // The key stays the areacode the caller supplied, and the SQLite rowId is ignored, because
        // the table has a text primary key.
        return entity.getAreacode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(City entity) {
        if(entity != null) {
            return entity.getAreacode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows updates, so an existing row can be rewritten by its areacode.
        return true;
    }
    
}
