/*
 * Ties the schema's eleven DAOs together for greenDAO. Static helpers create or drop every table,
 * and the constructor registers each DAO class so newSession can build a DaoSession over the same
 * database and config map. OpenHelper creates all tables when SQLite first makes the database
 * file. DevOpenHelper handles any version change by dropping every table and creating them again,
 * which discards all stored rows.
 */
package com.veltarex.service.dr.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 12): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper as the database version. Raising it makes Android call onUpgrade
     * on an existing database, which in DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 12;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // A new DAO must be added here, in dropAllTables, in the constructor and in DaoSession;
        // otherwise its table, its config or its DAO will be missing.
        RegionResultBeanDao.createTable(db, ifNotExists);
        GoodsTypeResultBeanDao.createTable(db, ifNotExists);
        InterestResultBeanDao.createTable(db, ifNotExists);
        FeatureResultBeanDao.createTable(db, ifNotExists);
        FeatureDataBeanDao.createTable(db, ifNotExists);
        ExpressResultBeanDao.createTable(db, ifNotExists);
        AddressResultBeanDao.createTable(db, ifNotExists);
        ExpressDataBeanDao.createTable(db, ifNotExists);
        PublishDetailCacheBeanDao.createTable(db, ifNotExists);
        MessageDataBeanDao.createTable(db, ifNotExists);
        MessageUserBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, as onUpgrade passes, a table that was never created is skipped
        // instead of raising an error.
        RegionResultBeanDao.dropTable(db, ifExists);
        GoodsTypeResultBeanDao.dropTable(db, ifExists);
        InterestResultBeanDao.dropTable(db, ifExists);
        FeatureResultBeanDao.dropTable(db, ifExists);
        FeatureDataBeanDao.dropTable(db, ifExists);
        ExpressResultBeanDao.dropTable(db, ifExists);
        AddressResultBeanDao.dropTable(db, ifExists);
        ExpressDataBeanDao.dropTable(db, ifExists);
        PublishDetailCacheBeanDao.dropTable(db, ifExists);
        MessageDataBeanDao.dropTable(db, ifExists);
        MessageUserBeanDao.dropTable(db, ifExists);
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Each registerDaoClass call below adds a DaoConfig for that class to daoConfigMap, which
        // both newSession methods hand to DaoSession for lookup by DAO class.
        super(db, SCHEMA_VERSION);
        registerDaoClass(RegionResultBeanDao.class);
        registerDaoClass(GoodsTypeResultBeanDao.class);
        registerDaoClass(InterestResultBeanDao.class);
        registerDaoClass(FeatureResultBeanDao.class);
        registerDaoClass(FeatureDataBeanDao.class);
        registerDaoClass(ExpressResultBeanDao.class);
        registerDaoClass(AddressResultBeanDao.class);
        registerDaoClass(ExpressDataBeanDao.class);
        registerDaoClass(PublishDetailCacheBeanDao.class);
        registerDaoClass(MessageDataBeanDao.class);
        registerDaoClass(MessageUserBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The default session uses the Session identity scope, so within one session, loading the
        // same key again returns the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(SQLiteDatabase, boolean)} in {@link #onCreate(SQLiteDatabase)} -
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        /**
         * Subclasses must supply onUpgrade, since this helper implements only onCreate.
         */
        public OpenHelper(Context context, String name, CursorFactory factory) {
            // Passing SCHEMA_VERSION lets SQLiteOpenHelper compare it with the version stored in
            // the file and choose onCreate or onUpgrade.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // The order matters. Tables are dropped with IF EXISTS first, then onCreate rebuilds
            // them without IF NOT EXISTS, which would fail if any table survived.
            onCreate(db);
        }
    }

}
