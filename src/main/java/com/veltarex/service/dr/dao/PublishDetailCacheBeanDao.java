/*
 * Maps PublishDetailCacheBean objects to the PUBLISH_DETAIL_CACHE_BEAN SQLite table through
 * greenDAO's AbstractDao, using the text column SAVETIME as the key. bindValues writes the twenty
 * fields to statement parameters 1 to 20, skipping nulls, and readEntity reads cursor columns
 * offset+0 to offset+19 back into a bean. Both follow the positions listed in
 * PublishDetailCacheBeanDao$Properties and the column order in createTable. Unlike
 * MessageUserBeanDao, this DAO keeps no session reference and has no join queries.
 */
package com.veltarex.service.dr.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PUBLISH_DETAIL_CACHE_BEAN".
*/
public class PublishDetailCacheBeanDao extends AbstractDao<PublishDetailCacheBean, String> {

    /**
     * Matches the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PUBLISH_DETAIL_CACHE_BEAN";

    public PublishDetailCacheBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PublishDetailCacheBeanDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the superclass, because this DAO stores no session of its own.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running the statement against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SAVETIME is the only NOT NULL column; LOCAL_LNG and LOCAL_LAT are REAL, and PRICE,
        // ISFREE and SAVE_PHOTOS_NUM are INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"PUBLISH_DETAIL_CACHE_BEAN\" (" + //
                "\"PRICE\" INTEGER," + // 0: price
                "\"LOCAL_LNG\" REAL," + // 1: local_lng
                "\"LOCAL_LAT\" REAL," + // 2: local_lat
                "\"ISFREE\" INTEGER," + // 3: isfree
                "\"TYPEID\" TEXT," + // 4: typeid
                "\"LOCAL_REGION\" TEXT," + // 5: local_region
                "\"DESCRIPTION\" TEXT," + // 6: description
                "\"NEWLEVEL\" TEXT," + // 7: newlevel
                "\"GOODSNAME\" TEXT," + // 8: goodsname
                "\"TYPENAME\" TEXT," + // 9: typename
                "\"USAGES\" TEXT," + // 10: usages
                "\"INTERESTID\" TEXT," + // 11: interestid
                "\"SAVETIME\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 12: savetime
                "\"SAVE_PHOTOS_NUM\" INTEGER," + // 13: save_photos_num
                "\"PATHLARGE_0\" TEXT," + // 14: pathlarge_0
                "\"PATHLARGE_1\" TEXT," + // 15: pathlarge_1
                "\"PATHLARGE_2\" TEXT," + // 16: pathlarge_2
                "\"PATHLARGE_3\" TEXT," + // 17: pathlarge_3
                "\"PATHLARGE_4\" TEXT," + // 18: pathlarge_4
                "\"PATHLARGE_5\" TEXT);"); // 19: pathlarge_5
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUBLISH_DETAIL_CACHE_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PublishDetailCacheBean entity) {
        // Skipped null fields must end up as SQL NULL, so values bound for an earlier entity on
        // this reused statement are cleared first.
        stmt.clearBindings();
 
        Integer price = entity.getPrice();
        if (price != null) {
            stmt.bindLong(1, price);
        }
 
        Double local_lng = entity.getLocal_lng();
        if (local_lng != null) {
            stmt.bindDouble(2, local_lng);
        }
 
        Double local_lat = entity.getLocal_lat();
        if (local_lat != null) {
            stmt.bindDouble(3, local_lat);
        }
 
        Boolean isfree = entity.getIsfree();
        if (isfree != null) {
            // The boolean becomes 1L for true and 0L for false, because the column is INTEGER.
            stmt.bindLong(4, isfree ? 1L: 0L);
        }
 
        String typeid = entity.getTypeid();
        if (typeid != null) {
            stmt.bindString(5, typeid);
        }
 
        String local_region = entity.getLocal_region();
        if (local_region != null) {
            stmt.bindString(6, local_region);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
 
        String newlevel = entity.getNewlevel();
        if (newlevel != null) {
            stmt.bindString(8, newlevel);
        }
 
        String goodsname = entity.getGoodsname();
        if (goodsname != null) {
            stmt.bindString(9, goodsname);
        }
 
        String typename = entity.getTypename();
        if (typename != null) {
            stmt.bindString(10, typename);
        }
 
        String usages = entity.getUsages();
        if (usages != null) {
            stmt.bindString(11, usages);
        }
 
        String interestid = entity.getInterestid();
        if (interestid != null) {
            stmt.bindString(12, interestid);
        }
        // Savetime is bound without a null check because it is the NOT NULL primary key in
        // parameter 13.
        stmt.bindString(13, entity.getSavetime());
 
        Integer save_photos_num = entity.getSave_photos_num();
        if (save_photos_num != null) {
            stmt.bindLong(14, save_photos_num);
        }
 
        String pathlarge_0 = entity.getPathlarge_0();
        if (pathlarge_0 != null) {
            stmt.bindString(15, pathlarge_0);
        }
 
        String pathlarge_1 = entity.getPathlarge_1();
        if (pathlarge_1 != null) {
            stmt.bindString(16, pathlarge_1);
        }
 
        String pathlarge_2 = entity.getPathlarge_2();
        if (pathlarge_2 != null) {
            stmt.bindString(17, pathlarge_2);
        }
 
        String pathlarge_3 = entity.getPathlarge_3();
        if (pathlarge_3 != null) {
            stmt.bindString(18, pathlarge_3);
        }
 
        String pathlarge_4 = entity.getPathlarge_4();
        if (pathlarge_4 != null) {
            stmt.bindString(19, pathlarge_4);
        }
 
        String pathlarge_5 = entity.getPathlarge_5();
        if (pathlarge_5 != null) {
            stmt.bindString(20, pathlarge_5);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key column sits at position 12, so with offset 0 the 13th column is read.
        return cursor.getString(offset + 12);
    }    

    /** @inheritdoc */
    @Override
    public PublishDetailCacheBean readEntity(Cursor cursor, int offset) {
        PublishDetailCacheBean entity = new PublishDetailCacheBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PublishDetailCacheBean entity, int offset) {
        // Each nullable column is checked with isNull first, so a NULL such as PRICE becomes a
        // null field instead of a number read from an empty column.
        entity.setPrice(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setLocal_lng(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setLocal_lat(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        // Reads the stored 1 or 0 as a short; any non-zero value, such as 1, becomes true.
        entity.setIsfree(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setTypeid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocal_region(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNewlevel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGoodsname(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTypename(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUsages(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setInterestid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Read directly without isNull, because SAVETIME cannot be NULL in this table.
        entity.setSavetime(cursor.getString(offset + 12));
        entity.setSave_photos_num(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setPathlarge_0(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPathlarge_1(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPathlarge_2(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPathlarge_3(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPathlarge_4(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPathlarge_5(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(PublishDetailCacheBean entity, long rowId) {
        // The key is the savetime text, so the rowid SQLite returns on insert is ignored.
        return entity.getSavetime();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PublishDetailCacheBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getSavetime();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the framework write values into existing PublishDetailCacheBean
        // objects when it refreshes or reloads them.
        return true;
    }
    
}
