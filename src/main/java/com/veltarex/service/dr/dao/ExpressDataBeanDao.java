/*
 * Maps ExpressDataBean objects to rows of the EXPRESS_DATA_BEAN table through greenDAO's
 * AbstractDao, keyed by the text EXPCODE column. The static create and drop methods set up the
 * table. On writes the base class calls bindValues to fill an insert or update statement. On reads
 * it calls readKey and readEntity with the cursor offset where this entity's columns start. The
 * key comes from the entity itself rather than from SQLite's row id, so after an insert the
 * existing expcode is returned as the key.
 */
package com.veltarex.service.dr.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EXPRESS_DATA_BEAN".
*/
public class ExpressDataBeanDao extends AbstractDao<ExpressDataBean, String> {

    public static final String TABLENAME = "EXPRESS_DATA_BEAN";


    public ExpressDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ExpressDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With an empty constraint, CREATE TABLE fails when the table already exists; IF NOT
        // EXISTS turns that case into a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EXPRESS_DATA_BEAN\" (" + //
                "\"LOGO\" TEXT," + // 0: logo
                "\"EXPCODE\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 1: expcode
                "\"EXPNAME\" TEXT," + // 2: expname
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"PINYIN\" TEXT," + // 4: pinyin
                "\"EXPPHONE\" TEXT," + // 5: expphone
                "\"SORT\" INTEGER," + // 6: sort
                "\"SORTLETTER\" TEXT);"); // 7: sortletter
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPRESS_DATA_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ExpressDataBean entity) {
        // The statement may be reused across entities, so old bindings are cleared first; any
        // nullable field skipped below is then bound as SQL NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(1, logo);
        }
 
        // The primary key is bound without a null check, so expcode must be set before the entity
        // is written, matching the NOT NULL column.
        stmt.bindString(2, entity.getExpcode());
 
        String expname = entity.getExpname();
        if (expname != null) {
            stmt.bindString(3, expname);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(5, pinyin);
        }
 
        String expphone = entity.getExpphone();
        if (expphone != null) {
            stmt.bindString(6, expphone);
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(7, sort);
        }
 
        String sortletter = entity.getSortletter();
        if (sortletter != null) {
            stmt.bindString(8, sortletter);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the second column of this entity's span; with offset 3 it reads
        // cursor column 4.
        return cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public ExpressDataBean readEntity(Cursor cursor, int offset) {
        ExpressDataBean entity = new ExpressDataBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExpressDataBean entity, int offset) {
        entity.setLogo(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Expcode skips the isNull check because its column is NOT NULL.
        entity.setExpcode(cursor.getString(offset + 1));
        entity.setExpname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPinyin(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExpphone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSort(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSortletter(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ExpressDataBean entity, long rowId) {
        // rowId is ignored; the text key already on the entity is returned unchanged.
        return entity.getExpcode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ExpressDataBean entity) {
        return entity != null ? entity.getExpcode() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
