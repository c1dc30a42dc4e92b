/*
 * Maps MessageDataBean objects to rows of the SQLite table MESSAGE_DATA_BEAN through greenDAO's
 * AbstractDao, keyed by the text column MY_ID. createTable and dropTable issue the schema
 * statements, bindValues writes an entity's fields into a prepared statement, readEntity and
 * readKey read a cursor row back, and getKey and updateKeyAfterInsert report the key to the base
 * class. The 26 columns share one ordering across the Properties ordinals, the CREATE TABLE column
 * list, the bind parameter indexes (ordinal plus one) and the cursor offsets. Adding or moving a
 * field therefore means changing all four together.
 */
package com.veltarex.service.dr.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table MESSAGE_DATA_BEAN.
 */
public class MessageDataBeanDao extends AbstractDao<MessageDataBean, String> {

    /**
     * Must match the quoted table name written out literally in createTable and dropTable;
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "MESSAGE_DATA_BEAN";

    /**
     * Properties of entity MessageDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal equals the cursor offset used in readEntity, e.g. Msg_len at ordinal 9
         * is read from offset + 9 and bound at parameter 10.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Appid = new Property(1, String.class, "appid", false, "APPID");
        public final static Property Msg = new Property(2, String.class, "msg", false, "MSG");
        public final static Property Msg_ext = new Property(3, String.class, "msg_ext", false, "MSG_EXT");
        public final static Property Msg_type = new Property(4, String.class, "msg_type", false, "MSG_TYPE");
        public final static Property Sendtime = new Property(5, Long.class, "sendtime", false, "SENDTIME");
        public final static Property Readtime = new Property(6, Long.class, "readtime", false, "READTIME");
        /**
         * Boolean properties map to INTEGER columns holding 1 or 0, written that way in bindValues
         * and turned back into Boolean in readEntity.
         */
        public final static Property System = new Property(7, Boolean.class, "system", false, "SYSTEM");
        public final static Property Fromme = new Property(8, Boolean.class, "fromme", false, "FROMME");
        public final static Property Msg_len = new Property(9, Integer.class, "msg_len", false, "MSG_LEN");
        public final static Property My_uid = new Property(10, String.class, "my_uid", false, "MY_UID");
        /**
         * The only property whose primary-key flag is true, matching the PRIMARY KEY NOT NULL
         * UNIQUE column in createTable and the key returned by readKey and getKey.
         */
        public final static Property My_id = new Property(11, String.class, "my_id", true, "MY_ID");
        public final static Property With_uid = new Property(12, String.class, "with_uid", false, "WITH_UID");
        public final static Property Is_read = new Property(13, Boolean.class, "is_read", false, "IS_READ");
        public final static Property Is_show_time = new Property(14, Boolean.class, "is_show_time", false, "IS_SHOW_TIME");
        public final static Property Is_local = new Property(15, Boolean.class, "is_local", false, "IS_LOCAL");
        public final static Property Is_local_send_fail = new Property(16, Boolean.class, "is_local_send_fail", false, "IS_LOCAL_SEND_FAIL");
        public final static Property From_uid = new Property(17, String.class, "from_uid", false, "FROM_UID");
        public final static Property From_uname = new Property(18, String.class, "from_uname", false, "FROM_UNAME");
        public final static Property From_unickename = new Property(19, String.class, "from_unickename", false, "FROM_UNICKENAME");
        public final static Property From_uheader = new Property(20, String.class, "from_uheader", false, "FROM_UHEADER");
        public final static Property To_uid = new Property(21, String.class, "to_uid", false, "TO_UID");
        public final static Property To_uname = new Property(22, String.class, "to_uname", false, "TO_UNAME");
        public final static Property To_unickename = new Property(23, String.class, "to_unickename", false, "TO_UNICKENAME");
        public final static Property To_uheader = new Property(24, String.class, "to_uheader", false, "TO_UHEADER");
        public final static Property Id_local = new Property(25, String.class, "id_local", false, "ID_LOCAL");
    };


    public MessageDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing; with false a second call fails with an SQL error because
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the positions readEntity expects in a full-row cursor; MY_ID
        // carries all key constraints while every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_DATA_BEAN\" (" +
                "\"ID\" TEXT," + // 0: id
                "\"APPID\" TEXT," + // 1: appid
                "\"MSG\" TEXT," + // 2: msg
                "\"MSG_EXT\" TEXT," + // 3: msg_ext
                "\"MSG_TYPE\" TEXT," + // 4: msg_type
                "\"SENDTIME\" INTEGER," + // 5: sendtime
                "\"READTIME\" INTEGER," + // 6: readtime
                "\"SYSTEM\" INTEGER," + // 7: system
                "\"FROMME\" INTEGER," + // 8: fromme
                "\"MSG_LEN\" INTEGER," + // 9: msg_len
                "\"MY_UID\" TEXT," + // 10: my_uid
                "\"MY_ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 11: my_id
                "\"WITH_UID\" TEXT," + // 12: with_uid
                "\"IS_READ\" INTEGER," + // 13: is_read
                "\"IS_SHOW_TIME\" INTEGER," + // 14: is_show_time
                "\"IS_LOCAL\" INTEGER," + // 15: is_local
                "\"IS_LOCAL_SEND_FAIL\" INTEGER," + // 16: is_local_send_fail
                "\"FROM_UID\" TEXT," + // 17: from_uid
                "\"FROM_UNAME\" TEXT," + // 18: from_uname
                "\"FROM_UNICKENAME\" TEXT," + // 19: from_unickename
                "\"FROM_UHEADER\" TEXT," + // 20: from_uheader
                "\"TO_UID\" TEXT," + // 21: to_uid
                "\"TO_UNAME\" TEXT," + // 22: to_uname
                "\"TO_UNICKENAME\" TEXT," + // 23: to_unickename
                "\"TO_UHEADER\" TEXT," + // 24: to_uheader
                "\"ID_LOCAL\" TEXT);"); // 25: id_local
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS so that dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_DATA_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MessageDataBean entity) {
        // The statement is reused across entities; clearing first makes every parameter skipped
        // below for a null field bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Parameter indexes are one-based, so each one is the column's Property ordinal plus
            // one: ID at ordinal 0 binds at 1.
            stmt.bindString(1, id);
        }
 
        String appid = entity.getAppid();
        if (appid != null) {
            stmt.bindString(2, appid);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(3, msg);
        }
 
        String msg_ext = entity.getMsg_ext();
        if (msg_ext != null) {
            stmt.bindString(4, msg_ext);
        }
 
        String msg_type = entity.getMsg_type();
        if (msg_type != null) {
            stmt.bindString(5, msg_type);
        }
 
        Long sendtime = entity.getSendtime();
        // Long values bind directly, and SQLite INTEGER holds 64-bit values, so send and read
        // times keep their full range.
        if (sendtime != null) {
            stmt.bindLong(6, sendtime);
        }
 
        Long readtime = entity.getReadtime();
        if (readtime != null) {
            stmt.bindLong(7, readtime);
        }
 
        Boolean system = entity.getSystem();
        if (system != null) {
            // Booleans are written as 1L for true and 0L for false to fit the INTEGER column.
            stmt.bindLong(8, system ? 1L: 0L);
        }
 
        Boolean fromme = entity.getFromme();
        if (fromme != null) {
            stmt.bindLong(9, fromme ? 1L: 0L);
        }
 
        Integer msg_len = entity.getMsg_len();
        if (msg_len != null) {
            stmt.bindLong(10, msg_len);
        }
 
        String my_uid = entity.getMy_uid();
        if (my_uid != null) {
            stmt.bindString(11, my_uid);
        }
 
        // MY_ID is bound without a null check because its column is NOT NULL;
        // SQLiteStatement.bindString does not accept null, so an entity without my_id cannot be
        // written.
        stmt.bindString(12, entity.getMy_id());
 
        String with_uid = entity.getWith_uid();
        if (with_uid != null) {
            stmt.bindString(13, with_uid);
        }
 
        Boolean is_read = entity.getIs_read();
        if (is_read != null) {
            stmt.bindLong(14, is_read ? 1L: 0L);
        }
 
        Boolean is_show_time = entity.getIs_show_time();
        if (is_show_time != null) {
            stmt.bindLong(15, is_show_time ? 1L: 0L);
        }
 
        Boolean is_local = entity.getIs_local();
        if (is_local != null) {
            stmt.bindLong(16, is_local ? 1L: 0L);
        }
 
        Boolean is_local_send_fail = entity.getIs_local_send_fail();
        if (is_local_send_fail != null) {
            stmt.bindLong(17, is_local_send_fail ? 1L: 0L);
        }
 
        String from_uid = entity.getFrom_uid();
        if (from_uid != null) {
            stmt.bindString(18, from_uid);
        }
 
        String from_uname = entity.getFrom_uname();
        if (from_uname != null) {
            stmt.bindString(19, from_uname);
        }
 
        String from_unickename = entity.getFrom_unickename();
        if (from_unickename != null) {
            stmt.bindString(20, from_unickename);
        }
 
        String from_uheader = entity.getFrom_uheader();
        if (from_uheader != null) {
            stmt.bindString(21, from_uheader);
        }
 
        String to_uid = entity.getTo_uid();
        if (to_uid != null) {
            stmt.bindString(22, to_uid);
        }
 
        String to_uname = entity.getTo_uname();
        if (to_uname != null) {
            stmt.bindString(23, to_uname);
        }
 
        String to_unickename = entity.getTo_unickename();
        if (to_unickename != null) {
            stmt.bindString(24, to_unickename);
        }
 
        String to_uheader = entity.getTo_uheader();
        if (to_uheader != null) {
            stmt.bindString(25, to_uheader);
        }
 
        String id_local = entity.getId_local();
        if (id_local != null) {
            // ID_LOCAL, at ordinal 25, is the last column and binds at 26.
            stmt.bindString(26, id_local);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key sits at offset
        // + 11, the MY_ID position; with offset 0 that is column 11.
        return cursor.getString(offset + 11);
    }

    /** @inheritdoc */
    @Override
    public MessageDataBean readEntity(Cursor cursor, int offset) {
        // Creates an empty bean and fills every field from the row through the overload below.
        MessageDataBean entity = new MessageDataBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MessageDataBean entity, int offset) {
        // Each nullable column is tested with isNull first so a NULL stays null in the wrapper
        // field instead of becoming a default such as 0 or false.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAppid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsg_ext(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsg_type(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSendtime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setReadtime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        // The stored flag is read as a short and compared with zero, so 1 gives true, 0 gives
        // false, and any other nonzero value such as 2 also gives true.
        entity.setSystem(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setFromme(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setMsg_len(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setMy_uid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // MY_ID is read without an isNull check because the column is NOT NULL.
        entity.setMy_id(cursor.getString(offset + 11));
        entity.setWith_uid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIs_read(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setIs_show_time(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setIs_local(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setIs_local_send_fail(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setFrom_uid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFrom_uname(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFrom_unickename(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFrom_uheader(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTo_uid(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTo_uname(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTo_unickename(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setTo_uheader(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setId_local(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MessageDataBean entity, long rowId) {
        // rowId is not used: the key is the text my_id already on the entity before insert, not
        // SQLite's numeric row id.
        return entity.getMy_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MessageDataBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getMy_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true for every MessageDataBean, telling the AbstractDao base class that this
        // entity type accepts updates.
        return true;
    }
    
}
