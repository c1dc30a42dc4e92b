/*
 * Maps FeatureResultBean objects to the FEATURE_RESULT_BEAN table through greenDAO's AbstractDao,
 * keyed by the text FEATUREID column. Besides binding and reading the two columns, it hands each
 * entity it attaches the DaoSession it was constructed with. That FEATUREID is the value
 * FEATURE_DATA_BEAN rows use to point at their parent.
 */
package com.veltarex.service.dr.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FEATURE_RESULT_BEAN".
*/
public class FeatureResultBeanDao extends AbstractDao<FeatureResultBean, String> {

    public static final String TABLENAME = "FEATURE_RESULT_BEAN";

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity passes null to each entity.
     */
    private DaoSession daoSession;


    public FeatureResultBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FeatureResultBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FEATURE_RESULT_BEAN\" (" + //
                "\"FEATURENAME\" TEXT," + // 0: featurename
                "\"FEATUREID\" TEXT PRIMARY KEY NOT NULL UNIQUE );"); // 1: featureid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEATURE_RESULT_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FeatureResultBean entity) {
        stmt.clearBindings();
 
        String featurename = entity.getFeaturename();
        if (featurename != null) {
            stmt.bindString(1, featurename);
        }
        // featureid is the primary key and is bound without a null check, so it must be set before
        // insert.
        stmt.bindString(2, entity.getFeatureid());
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(FeatureResultBean entity) {
        super.attachEntity(entity);
        // Runs after the base attach, so each entity attached through this DAO carries the
        // session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the second of the two columns, so it is read at offset + 1.
        return cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public FeatureResultBean readEntity(Cursor cursor, int offset) {
        FeatureResultBean entity = new FeatureResultBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FeatureResultBean entity, int offset) {
        entity.setFeaturename(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFeatureid(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(FeatureResultBean entity, long rowId) {
        // rowId is ignored because the key is the entity's own featureid, not the SQLite row id.
        return entity.getFeatureid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(FeatureResultBean entity) {
        return entity != null ? entity.getFeatureid() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
