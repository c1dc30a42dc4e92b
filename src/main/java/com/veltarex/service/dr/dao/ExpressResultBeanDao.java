/*
 * Maps ExpressResultBean objects to the EXPRESS_RESULT_BEAN table through greenDAO's AbstractDao,
 * using a Void key type because no column is a primary key. Writes go through bindValues, where
 * every one of the seven columns is optional. Reads go through readEntity at the cursor offset for
 * this entity. Because readKey, getKey and updateKeyAfterInsert all return null, the base class is
 * never given a key value for these entities.
 */
package com.veltarex.service.dr.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EXPRESS_RESULT_BEAN".
*/
public class ExpressResultBeanDao extends AbstractDao<ExpressResultBean, Void> {

    public static final String TABLENAME = "EXPRESS_RESULT_BEAN";


    public ExpressResultBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ExpressResultBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column carries a constraint, so duplicate expcode values and rows that are all NULL
        // are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPRESS_RESULT_BEAN\" (" + //
                "\"LOGO\" TEXT," + // 0: logo
                "\"EXPCODE\" TEXT," + // 1: expcode
                "\"EXPNAME\" TEXT," + // 2: expname
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"PINYIN\" TEXT," + // 4: pinyin
                "\"EXPPHONE\" TEXT," + // 5: expphone
                "\"SORT\" INTEGER);"); // 6: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPRESS_RESULT_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ExpressResultBean entity) {
        // Clearing first makes each field left unbound below go in as NULL, rather than a value
        // left over from the last statement.
        stmt.clearBindings();
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(1, logo);
        }
 
        String expcode = entity.getExpcode();
        if (expcode != null) {
            stmt.bindString(2, expcode);
        }
 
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
            // sort is unboxed and widened to long for binding; on read it is restored with getInt.
            stmt.bindLong(7, sort);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read; null is the only possible Void value.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ExpressResultBean readEntity(Cursor cursor, int offset) {
        ExpressResultBean entity = new ExpressResultBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExpressResultBean entity, int offset) {
        entity.setLogo(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Unlike the ExpressDataBean mapping, expcode is null-checked here because this column
        // allows NULL.
        entity.setExpcode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExpname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPinyin(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExpphone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // A NULL SORT stays null in the entity rather than becoming 0.
        entity.setSort(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ExpressResultBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ExpressResultBean entity) {
        // Returns null for every entity, including a null one, so no entity ever has a key to look
        // up.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
