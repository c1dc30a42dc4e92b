/*
 * Maps InterestResultBean objects to the INTEREST_RESULT_BEAN table through greenDAO's
 * AbstractDao, keyed by the text INTERESTID column in first position. bindValues fills insert and
 * update statements using 1-based indexes. readKey and readEntity read the same columns at 0-based
 * offsets from where this entity starts in the cursor.
 */
package com.veltarex.service.dr.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "INTEREST_RESULT_BEAN".
*/
public class InterestResultBeanDao extends AbstractDao<InterestResultBean, String> {

    public static final String TABLENAME = "INTEREST_RESULT_BEAN";


    public InterestResultBeanDao(DaoConfig config) {
        super(config);
    }
    
    public InterestResultBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTERESTID is the primary key; INTERESTNAME, ICO and SORT may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"INTEREST_RESULT_BEAN\" (" + //
                "\"INTERESTID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: interestid
                "\"INTERESTNAME\" TEXT," + // 1: interestname
                "\"ICO\" TEXT," + // 2: ico
                "\"SORT\" INTEGER);"); // 3: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INTEREST_RESULT_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, InterestResultBean entity) {
        // Clearing first turns every nullable field skipped below into NULL, instead of a stale
        // value from an earlier entity.
        stmt.clearBindings();
        // interestid is bound without a null check, so it must be set before the entity is
        // written.
        stmt.bindString(1, entity.getInterestid());
 
        String interestname = entity.getInterestname();
        if (interestname != null) {
            stmt.bindString(2, interestname);
        }
 
        String ico = entity.getIco();
        if (ico != null) {
            stmt.bindString(3, ico);
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(4, sort);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // With offset 0 the key comes from cursor column 0; with offset 4 it comes from column 4.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InterestResultBean readEntity(Cursor cursor, int offset) {
        InterestResultBean entity = new InterestResultBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InterestResultBean entity, int offset) {
        entity.setInterestid(cursor.getString(offset + 0));
        entity.setInterestname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIco(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // A NULL sort stays null in the entity rather than becoming 0.
        entity.setSort(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(InterestResultBean entity, long rowId) {
        // The generated rowId is not used; the key is the interestid the caller set.
        return entity.getInterestid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(InterestResultBean entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.getInterestid() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
