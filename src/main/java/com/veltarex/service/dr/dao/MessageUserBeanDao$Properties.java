package com.veltarex.service.dr.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity MessageUserBean.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class MessageUserBeanDao$Properties {
    /**
     * Ordinals 0 to 5 must match the column order in createTable, bindValues and readEntity; only
     * All_uid is flagged as primary key.
     */
    public final static Property My_uid = new Property(0, String.class, "my_uid", false, "MY_UID");
    public final static Property With_uid = new Property(1, String.class, "with_uid", false, "WITH_UID");
    public final static Property All_uid = new Property(2, String.class, "all_uid", true, "ALL_UID");
    public final static Property Unread_count = new Property(3, Integer.class, "unread_count", false, "UNREAD_COUNT");
    public final static Property Sendtime = new Property(4, Long.class, "sendtime", false, "SENDTIME");
    public final static Property My_id = new Property(5, String.class, "my_id", false, "MY_ID");
}
