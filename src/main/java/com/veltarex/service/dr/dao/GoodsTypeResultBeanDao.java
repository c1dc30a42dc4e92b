/*
 * Maps GoodsTypeResultBean objects to the GOODS_TYPE_RESULT_BEAN table through greenDAO's
 * AbstractDao, keyed by the text TYPEID column. Its column descriptors are a nested Properties
 * class. Their ordinals match the create statement, the 1-based bind indexes minus one, and the
 * cursor offsets. Writes run through bindValues, and reads run through readKey and readEntity.
 */
package com.veltarex.service.dr.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GOODS_TYPE_RESULT_BEAN".
*/
public class GoodsTypeResultBeanDao extends AbstractDao<GoodsTypeResultBean, String> {

    /**
     * Properties of entity GoodsTypeResultBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key is the first column here, so readKey and readEntity read it at offset + 0.
         */
        public final static Property Typeid = new Property(0, String.class, "typeid", true, "TYPEID");
        public final static Property Typename = new Property(1, String.class, "typename", false, "TYPENAME");
        public final static Property Ico = new Property(2, String.class, "ico", false, "ICO");
        public final static Property Sort = new Property(3, Integer.class, "sort", false, "SORT");
    }

    public static final String TABLENAME = "GOODS_TYPE_RESULT_BEAN";


    public GoodsTypeResultBeanDao(DaoConfig config) {
        super(config);
    }
    
    public GoodsTypeResultBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A repeated typeid violates the PRIMARY KEY and UNIQUE constraints, so two rows cannot
        // share one typeid.
        db.execSQL("CREATE TABLE " + constraint + "\"GOODS_TYPE_RESULT_BEAN\" (" + //
                "\"TYPEID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: typeid
                "\"TYPENAME\" TEXT," + // 1: typename
                "\"ICO\" TEXT," + // 2: ico
                "\"SORT\" INTEGER);"); // 3: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS_TYPE_RESULT_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GoodsTypeResultBean entity) {
        // Clearing comes first so that typename, ico or sort left unbound below are stored as
        // NULL.
        stmt.clearBindings();
        // typeid is bound without a null check; it must be set before writing, since the column is
        // NOT NULL.
        stmt.bindString(1, entity.getTypeid());
 
        String typename = entity.getTypename();
        if (typename != null) {
            stmt.bindString(2, typename);
        }
 
        String ico = entity.getIco();
        if (ico != null) {
            stmt.bindString(3, ico);
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            // sort is widened to long for binding and restored with getInt on read.
            stmt.bindLong(4, sort);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GoodsTypeResultBean readEntity(Cursor cursor, int offset) {
        GoodsTypeResultBean entity = new GoodsTypeResultBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GoodsTypeResultBean entity, int offset) {
        // No isNull check here, because the key column cannot be NULL.
        entity.setTypeid(cursor.getString(offset + 0));
        entity.setTypename(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIco(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSort(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(GoodsTypeResultBean entity, long rowId) {
        // rowId is ignored; the caller-supplied typeid already is the key.
        return entity.getTypeid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(GoodsTypeResultBean entity) {
        // A null entity yields a null key instead of a NullPointerException.
        return entity != null ? entity.getTypeid() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
