/*
 * Opens the app's local greenDAO database and gives access to its DAOs, with static helpers that
 * wrap single DAO operations. A DaoHelper instance opens the database named "service-db" for
 * writing and keeps one session; getDao then maps a DataType to one of that session's DAOs. The
 * static helpers catch every exception, print its stack trace and return a neutral value, so
 * callers never see a database failure. The DataType overload of replaceList is the only path here
 * that closes the database it opens.
 */
package com.veltarex.service.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.veltarex.service.dr._mobile.DataType;
import com.veltarex.service.dr.dao.DaoMaster;
import com.veltarex.service.dr.dao.DaoMaster.DevOpenHelper;
import com.veltarex.service.dr.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;

import java.util.ArrayList;
import java.util.List;

public class DaoHelper {

	private SQLiteDatabase database;
	private DaoMaster daoMaster;
	private DaoSession daoSession;
    
    /**
     * Opening a writable database here means each new DaoHelper holds its own open connection
     * until the database field is closed.
     */
    public DaoHelper (Context context) {
    	DevOpenHelper devOpenHelper = new DevOpenHelper(context,
    			"service-db", null);
    	database = devOpenHelper.getWritableDatabase();
    	daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }
    
    /**
     * Returns null for any DataType without a case below, and the static helpers then get a null
     * DAO.
     */
    @SuppressWarnings("rawtypes")
	public AbstractDao getDao (DataType dataType) {
    	AbstractDao dao = null;
    	switch (dataType) {
		case REGION:
			dao = daoSession.getRegionResultBeanDao();
			break;
		case GOODSTYPE:
			dao = daoSession.getGoodsTypeResultBeanDao();
			break;
		case FEATURE:
			dao = daoSession.getFeatureResultBeanDao();
			break;
		case EXPRESS:
			dao = daoSession.getExpressResultBeanDao();
			break;
		case INTEREST:
			dao = daoSession.getInterestResultBeanDao();
			break;
		default:
			break;
		}
    	return dao;
    }
    
    public DaoSession getDaoSession () {
    	return daoSession;
    }
    
    /**
     * Builds a short-lived helper just for this call and closes its database in finally, so the
     * connection is released even if the replace throws.
     */
    public static void replaceList (Context context, List<?> list, DataType dataType) {
    	DaoHelper helper = new DaoHelper(context);
    	try {
    		replaceList(context, list, helper.getDao(dataType));
    	} finally {
    		helper.database.close();
    	}
    }

    @SuppressWarnings("rawtypes")
    public static void replaceList (Context context, List<?> list, AbstractDao dao) {
    	// A null or empty list leaves the table untouched instead of clearing it; the caller must
    	// delete rows itself to empty a table.
    	if (dao == null || list == null || list.size() == 0)
			return;

    	// Deleting first means the table ends up holding only the given list; insertInTx then
    	// writes the new rows in one transaction.
    	deleteAll(dao);
        insertList(dao, list);
    }

    /**
     * Returns 0 both for an empty table and when the count fails, including for a null dao.
     */
    @SuppressWarnings("rawtypes")
    public static long count (AbstractDao dao) {
    	long size = 0;
    	try {
    		size = dao.count();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return size;
    }

    /**
     * Failures are printed and swallowed, so the caller cannot tell whether any rows were removed.
     */
    @SuppressWarnings("rawtypes")
    public static void deleteAll (AbstractDao dao) {
    	try {
    		dao.deleteAll();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void delete (AbstractDao dao, Object entity) {
    	try {
    		dao.delete(entity);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void insert (AbstractDao dao, Object entity) {
		try {
    		dao.insert(entity);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void insertList (AbstractDao dao, List<?> list) {
		try {
    		dao.insertInTx(list);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void update (AbstractDao dao, Object entity) {
		try {
    		dao.update(entity);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * The clazz argument only fixes the generic type of the result; on any failure, including a
     * null dao, an empty list is returned instead of null.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> List<T> loadAll (AbstractDao dao, Class<T> clazz) {
    	List<T> list = null;
    	try {
    		list = dao.loadAll();
    	} catch (Exception e) {
    		list = new ArrayList<T>();
    	}
        return list;
    }
}
