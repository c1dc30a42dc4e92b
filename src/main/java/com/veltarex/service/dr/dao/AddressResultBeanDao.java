/*
 * Maps AddressResultBean objects to rows of the ADDRESS_RESULT_BEAN table through greenDAO, with
 * the region text as primary key. createTable and dropTable manage the schema. bindValues writes
 * an entity into a statement, and readEntity and readKey read it back from a cursor starting at a
 * column offset. Four things must stay in step: the Properties indexes, the CREATE column order,
 * the one-based bind positions and the zero-based cursor offsets. Adding or reordering a column
 * means changing all four.
 */
package com.veltarex.service.dr.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ADDRESS_RESULT_BEAN".
*/
public class AddressResultBeanDao extends AbstractDao<AddressResultBean, String> {

    public static final String TABLENAME = "ADDRESS_RESULT_BEAN";

    /**
     * Properties of entity AddressResultBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Addressid = new Property(0, Integer.class, "addressid", false, "ADDRESSID");
        public final static Property Uname = new Property(1, String.class, "uname", false, "UNAME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        /**
         * Region is the only property flagged as primary key, so rows are identified by region
         * text, not by addressid; two addresses with the same region cannot both be stored.
         */
        public final static Property Region = new Property(3, String.class, "region", true, "REGION");
        public final static Property Street = new Property(4, String.class, "street", false, "STREET");
        public final static Property Adress = new Property(5, String.class, "adress", false, "ADRESS");
        public final static Property Zipcode = new Property(6, String.class, "zipcode", false, "ZIPCODE");
        /**
         * Stored in an INTEGER column as 1 or 0; see bindValues and readEntity.
         */
        public final static Property Isdefault = new Property(7, Boolean.class, "isdefault", false, "ISDEFAULT");
        public final static Property Lat = new Property(8, Double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(9, Double.class, "lng", false, "LNG");
    };


    public AddressResultBeanDao(DaoConfig config) {
        super(config);
    }
    
    public AddressResultBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS_RESULT_BEAN\" (" +
                "\"ADDRESSID\" INTEGER," + // 0: addressid
                "\"UNAME\" TEXT," + // 1: uname
                "\"PHONE\" TEXT," + // 2: phone
                "\"REGION\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 3: region
                "\"STREET\" TEXT," + // 4: street
                "\"ADRESS\" TEXT," + // 5: adress
                "\"ZIPCODE\" TEXT," + // 6: zipcode
                "\"ISDEFAULT\" INTEGER," + // 7: isdefault
                "\"LAT\" REAL," + // 8: lat
                "\"LNG\" REAL);"); // 9: lng
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS_RESULT_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AddressResultBean entity) {
        // Clearing first matters when a statement is reused. Otherwise a null field skipped below
        // would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        Integer addressid = entity.getAddressid();
        if (addressid != null) {
            // Bind positions are one-based: each is the Properties index plus one, so addressid at
            // index 0 binds at position 1.
            stmt.bindLong(1, addressid);
        }
 
        String uname = entity.getUname();
        if (uname != null) {
            stmt.bindString(2, uname);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        // Region is bound without a null check. As the NOT NULL key it must be set before insert
        // or update, and a null value makes bindString throw IllegalArgumentException.
        stmt.bindString(4, entity.getRegion());
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(5, street);
        }
 
        String adress = entity.getAdress();
        if (adress != null) {
            stmt.bindString(6, adress);
        }
 
        String zipcode = entity.getZipcode();
        if (zipcode != null) {
            stmt.bindString(7, zipcode);
        }
 
        Boolean isdefault = entity.getIsdefault();
        if (isdefault != null) {
            // Booleans are stored as integers, so true binds 1 and false binds 0.
            stmt.bindLong(8, isdefault ? 1l: 0l);
        }
 
        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(9, lat);
        }
 
        Double lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(10, lng);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the region column, found at offset + 3, where offset is the index of this
        // entity's first column in the cursor.
        return cursor.getString(offset + 3);
    }    

    /** @inheritdoc */
    @Override
    public AddressResultBean readEntity(Cursor cursor, int offset) {
        AddressResultBean entity = new AddressResultBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AddressResultBean entity, int offset) {
        // Each nullable column is checked with isNull first, so a NULL in the table comes back as
        // a null field rather than a default number or an exception.
        entity.setAddressid(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setUname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Region is read without an isNull check because the schema declares it NOT NULL.
        entity.setRegion(cursor.getString(offset + 3));
        entity.setStreet(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAdress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setZipcode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any nonzero stored value reads back as true; for example, 1 gives true and 0 gives
        // false.
        entity.setIsdefault(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setLat(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setLng(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(AddressResultBean entity, long rowId) {
        // The key is the region text already in the entity, so the SQLite rowId is not used.
        return entity.getRegion();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(AddressResultBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getRegion();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets update and refresh be called on this DAO.
        return true;
    }
    
}
