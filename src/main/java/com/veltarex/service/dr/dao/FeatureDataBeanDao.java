/*
 * Maps FeatureDataBean objects to the FEATURE_DATA_BEAN table through greenDAO's AbstractDao with
 * a Void key, and serves the to-many link from FeatureResultBean to its feature rows. Each row's
 * FEATUREID is required and holds the parent's key, so listing a parent's features is a query on
 * that column. The query is built once on first use, shared by all threads, and copied per thread
 * before its parameter is set.
 */
package com.veltarex.service.dr.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/** 
 * DAO for table "FEATURE_DATA_BEAN".
*/
public class FeatureDataBeanDao extends AbstractDao<FeatureDataBean, Void> {

    public static final String TABLENAME = "FEATURE_DATA_BEAN";

    /**
     * Built lazily by _queryFeatureResultBean_Features and reused afterwards; it is null until the
     * first call.
     */
    private Query<FeatureDataBean> featureResultBean_FeaturesQuery;

    public FeatureDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FeatureDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FEATUREID is the only NOT NULL column; it is not a key and may repeat, since many
        // features can share one parent id.
        db.execSQL("CREATE TABLE " + constraint + "\"FEATURE_DATA_BEAN\" (" + //
                "\"CODE\" TEXT," + // 0: code
                "\"NAME\" TEXT," + // 1: name
                "\"SORT\" INTEGER," + // 2: sort
                "\"FEATUREID\" TEXT NOT NULL );"); // 3: featureid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEATURE_DATA_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FeatureDataBean entity) {
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(3, sort);
        }
        // featureid is bound without a null check, matching the NOT NULL column, so it must be set
        // before insert.
        stmt.bindString(4, entity.getFeatureid());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public FeatureDataBean readEntity(Cursor cursor, int offset) {
        FeatureDataBean entity = new FeatureDataBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FeatureDataBean entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSort(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        // No isNull check here, because this column cannot hold NULL.
        entity.setFeatureid(cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(FeatureDataBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(FeatureDataBean entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "features" to-many relationship of FeatureResultBean. */
    public List<FeatureDataBean> _queryFeatureResultBean_Features(String featureid) {
        // The lock ensures only one thread builds and stores the shared query when several call at
        // once.
        synchronized (this) {
            if (featureResultBean_FeaturesQuery == null) {
                QueryBuilder<FeatureDataBean> queryBuilder = queryBuilder();
                // eq(null) only reserves a placeholder at parameter index 0; its value is set on
                // each call below.
                queryBuilder.where(FeatureDataBeanDao$Properties.Featureid.eq(null));
                featureResultBean_FeaturesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy, so setting the parameter does not
        // change the value another thread is using.
        Query<FeatureDataBean> query = featureResultBean_FeaturesQuery.forCurrentThread();
        query.setParameter(0, featureid);
        // For featureid "A1" this lists every row whose FEATUREID is "A1", or an empty list if
        // none match.
        return query.list();
    }

}
