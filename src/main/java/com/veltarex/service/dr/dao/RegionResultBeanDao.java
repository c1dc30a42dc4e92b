/*
 * Maps RegionResultBean objects to the REGION_RESULT_BEAN SQLite table for greenDAO, using the
 * caller-supplied string id as the primary key rather than the SQLite row id. Properties,
 * createTable, bindValues and readEntity must all agree on the same twelve-column order.
 * Properties use ordinals 0 to 11, statement bindings use those ordinals plus one, and cursor
 * reads use ordinal plus offset. createTable and dropTable manage the schema; the overridden
 * callbacks convert between entity fields and SQL values in both directions.
 */
package com.veltarex.service.dr.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "REGION_RESULT_BEAN".
*/
public class RegionResultBeanDao extends AbstractDao<RegionResultBean, String> {

    /**
     * Properties of entity RegionResultBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position within the entity's columns, and true marks the
         * primary key; each ordinal must match the column order in createTable.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Pid = new Property(2, String.class, "pid", false, "PID");
        public final static Property Shortname = new Property(3, String.class, "shortname", false, "SHORTNAME");
        public final static Property Citycode = new Property(4, String.class, "citycode", false, "CITYCODE");
        public final static Property Zipcode = new Property(5, String.class, "zipcode", false, "ZIPCODE");
        public final static Property Fullname = new Property(6, String.class, "fullname", false, "FULLNAME");
        public final static Property Pinyin = new Property(7, String.class, "pinyin", false, "PINYIN");
        /**
         * Leveltype is boxed, so a missing value maps to SQL NULL instead of 0.
         */
        public final static Property Leveltype = new Property(8, Integer.class, "leveltype", false, "LEVELTYPE");
        /**
         * Lng and Lat are boxed doubles stored as REAL, so null stays distinct from 0.0.
         */
        public final static Property Lng = new Property(9, Double.class, "lng", false, "LNG");
        public final static Property Lat = new Property(10, Double.class, "lat", false, "LAT");
        public final static Property Ext_address = new Property(11, String.class, "ext_address", false, "EXT_ADDRESS");
    }

    public static final String TABLENAME = "REGION_RESULT_BEAN";


    public RegionResultBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor is used when the DAO belongs to a session; the other takes only the config.
     */
    public RegionResultBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, calling this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REGION_RESULT_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PID\" TEXT," + // 2: pid
                "\"SHORTNAME\" TEXT," + // 3: shortname
                "\"CITYCODE\" TEXT," + // 4: citycode
                "\"ZIPCODE\" TEXT," + // 5: zipcode
                "\"FULLNAME\" TEXT," + // 6: fullname
                "\"PINYIN\" TEXT," + // 7: pinyin
                "\"LEVELTYPE\" INTEGER," + // 8: leveltype
                "\"LNG\" REAL," + // 9: lng
                "\"LAT\" REAL," + // 10: lat
                "\"EXT_ADDRESS\" TEXT);"); // 11: ext_address
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REGION_RESULT_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RegionResultBean entity) {
        // The prepared statement is reused across entities, so fields skipped below because they
        // are null would otherwise keep the previous entity's values; after clearing, unbound
        // parameters are NULL.
        stmt.clearBindings();
 
        // The id is bound without a null check; Android's bindString rejects null, so every entity
        // needs an id before insert or update.
        stmt.bindString(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            // Bind indexes are 1-based, so each is the property ordinal plus one; for example,
            // Name (ordinal 1) binds at index 2.
            stmt.bindString(2, name);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(3, pid);
        }
 
        String shortname = entity.getShortname();
        if (shortname != null) {
            stmt.bindString(4, shortname);
        }
 
        String citycode = entity.getCitycode();
        if (citycode != null) {
            stmt.bindString(5, citycode);
        }
 
        String zipcode = entity.getZipcode();
        if (zipcode != null) {
            stmt.bindString(6, zipcode);
        }
 
        String fullname = entity.getFullname();
        if (fullname != null) {
            stmt.bindString(7, fullname);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(8, pinyin);
        }
 
        Integer leveltype = entity.getLeveltype();
        if (leveltype != null) {
            // The Integer is unboxed and widened to long, because SQLite integers are bound
            // through bindLong.
            stmt.bindLong(9, leveltype);
        }
 
        Double lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(10, lng);
        }
 
        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(11, lat);
        }
 
        String ext_address = entity.getExt_address();
        if (ext_address != null) {
            stmt.bindString(12, ext_address);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset lets those columns start later in
        // a wider row.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RegionResultBean readEntity(Cursor cursor, int offset) {
        RegionResultBean entity = new RegionResultBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RegionResultBean entity, int offset) {
        // No null check is needed for the id because the column is declared NOT NULL.
        entity.setId(cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShortname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCitycode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setZipcode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFullname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPinyin(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Each nullable column is checked with isNull first, because getInt and getDouble would
        // turn NULL into 0.
        entity.setLeveltype(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setLng(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setLat(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setExt_address(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(RegionResultBean entity, long rowId) {
        // The key is the entity's own string id, so the generated rowId is ignored.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(RegionResultBean entity) {
        // A null entity has no key, so null is returned instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh entities of this type in place.
        return true;
    }
    
}
