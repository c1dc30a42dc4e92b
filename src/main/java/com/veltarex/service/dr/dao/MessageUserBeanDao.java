/*
 * Maps MessageUserBean objects to rows of the MESSAGE_USER_BEAN SQLite table through greenDAO's
 * AbstractDao, with the text column ALL_UID as the key. bindValues writes entity fields into
 * statement parameters 1 to 6, and readEntity reads them back from cursor columns offset+0 to
 * offset+5, so both must follow the column order declared in Properties and createTable. The deep
 * methods build one SELECT that left-joins MESSAGE_DATA_BEAN on MY_ID. They read the user columns
 * first and the joined message columns after them, then pass the message to setMsg. attachEntity
 * and the deep methods depend on the DaoSession stored by the two-argument constructor.
 */
package com.veltarex.service.dr.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "MESSAGE_USER_BEAN".
 */
public class MessageUserBeanDao extends AbstractDao<MessageUserBean, String> {

    /**
     * Properties of entity MessageUserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the 0-based cursor column that readEntity reads and one less than the
         * parameter index that bindValues uses; All_uid is the only property flagged true as the
         * primary key.
         */
        public final static Property My_uid = new Property(0, String.class, "my_uid", false, "MY_UID");
        public final static Property With_uid = new Property(1, String.class, "with_uid", false, "WITH_UID");
        public final static Property All_uid = new Property(2, String.class, "all_uid", true, "ALL_UID");
        public final static Property Unread_count = new Property(3, Integer.class, "unread_count", false, "UNREAD_COUNT");
        public final static Property Sendtime = new Property(4, Long.class, "sendtime", false, "SENDTIME");
        public final static Property My_id = new Property(5, String.class, "my_id", false, "MY_ID");
    }

    public static final String TABLENAME = "MESSAGE_USER_BEAN";

    /**
     * Only the two-argument constructor sets this, and attachEntity, getSelectDeep and
     * loadCurrentDeep read it to reach the session and its MessageDataBeanDao.
     */
    private DaoSession daoSession;

    /**
     * SQL prefix built on the first getSelectDeep call and reused after that.
     */
    private String selectDeep;

    public MessageUserBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MessageUserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement succeeds on a database that already holds the table
        // instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ALL_UID is the primary key and MY_ID is NOT NULL, which matches bindValues binding both
        // without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_USER_BEAN\" (" + //
                "\"MY_UID\" TEXT," + // 0: my_uid
                "\"WITH_UID\" TEXT," + // 1: with_uid
                "\"ALL_UID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 2: all_uid
                "\"UNREAD_COUNT\" INTEGER," + // 3: unread_count
                "\"SENDTIME\" INTEGER," + // 4: sendtime
                "\"MY_ID\" TEXT NOT NULL );"); // 5: my_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_USER_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MessageUserBean entity) {
        // Null fields are skipped below, so clearing first makes each skipped parameter SQL NULL
        // rather than a value left over from the previous entity bound to this reused statement.
        stmt.clearBindings();
 
        String my_uid = entity.getMy_uid();
        if (my_uid != null) {
            stmt.bindString(1, my_uid);
        }
 
        String with_uid = entity.getWith_uid();
        if (with_uid != null) {
            stmt.bindString(2, with_uid);
        }
        stmt.bindString(3, entity.getAll_uid());
 
        Integer unread_count = entity.getUnread_count();
        if (unread_count != null) {
            // The Integer is unboxed and widened to long, so a count of 3 is stored as INTEGER 3.
            stmt.bindLong(4, unread_count);
        }
 
        Long sendtime = entity.getSendtime();
        if (sendtime != null) {
            stmt.bindLong(5, sendtime);
        }
        stmt.bindString(6, entity.getMy_id());
    }

    @Override
    protected void attachEntity(MessageUserBean entity) {
        super.attachEntity(entity);
        // Every entity attached to this DAO receives the stored session, which is null if the
        // one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the third of the six columns, so with offset 0 it is read from index 2.
        return cursor.getString(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public MessageUserBean readEntity(Cursor cursor, int offset) {
        MessageUserBean entity = new MessageUserBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MessageUserBean entity, int offset) {
        // Nullable columns are checked with isNull first, so a NULL unread count or send time
        // becomes null on the entity instead of a read number such as 0; ALL_UID and MY_ID are
        // read directly because the table forbids NULL there.
        entity.setMy_uid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setWith_uid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAll_uid(cursor.getString(offset + 2));
        entity.setUnread_count(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSendtime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setMy_id(cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MessageUserBean entity, long rowId) {
        // The key is the entity's own all_uid text, so the rowid that SQLite assigns on insert is
        // ignored.
        return entity.getAll_uid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MessageUserBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getAll_uid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Produces "SELECT T.col,...,T0.col,... FROM ...": all user columns aliased T first,
            // then all message columns aliased T0, in the order loadCurrentDeep reads them back.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getMessageDataBeanDao().getAllColumns());
            builder.append(" FROM MESSAGE_USER_BEAN T");
            // The left join keeps users with no matching MY_ID in MESSAGE_DATA_BEAN, and for them
            // every T0 column comes back NULL.
            builder.append(" LEFT JOIN MESSAGE_DATA_BEAN T0 ON T.\"MY_ID\"=T0.\"MY_ID\"");
            // The trailing space lets callers append "WHERE ..." directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected MessageUserBean loadCurrentDeep(Cursor cursor, boolean lock) {
        MessageUserBean entity = loadCurrent(cursor, 0, lock);
        // With the six columns listed in Properties, the message columns start at cursor index 6.
        int offset = getAllColumns().length;

        MessageDataBean msg = loadCurrentOther(daoSession.getMessageDataBeanDao(), cursor, offset);
        // A null result from the joined columns leaves the entity's msg as it was rather than
        // clearing it.
        if(msg != null) {
            entity.setMsg(msg);
        }

        return entity;    
    }

    public MessageUserBean loadDeep(Long key) {
        // The WHERE clause below uses the primary key columns and takes a single argument, so the
        // table must have exactly one key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as text in the single selection argument bound to the key column's
        // "?".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // Zero rows return null, more than one row throws, and exactly one row is loaded with
            // lock true because no identity-scope lock is held here.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new MessageUserBean objects. */
    public List<MessageUserBean> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // The list is sized to the cursor's row count, so an empty cursor returns an empty list,
        // not null.
        List<MessageUserBean> list = new ArrayList<MessageUserBean>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop, with room reserved for all
            // rows, which is why each row is loaded with lock false; the finally block releases
            // the lock even if reading a row throws.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<MessageUserBean> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // The cursor is closed in finally, so it is released on both success and failure.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<MessageUserBean> queryDeep(String where, String... selectionArg) {
        // The caller's text is appended to the prefix and must itself begin with "WHERE" or
        // another clause, with "?" placeholders matched in order by selectionArg.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
    
}
