/*
 * Column descriptors for PublishDetailCacheBean: each Property pairs a 0-based column position, a
 * Java type, the entity field name and the SQL column name, matching the column order in
 * PublishDetailCacheBeanDao.createTable.
 */
package com.veltarex.service.dr.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity PublishDetailCacheBean.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class PublishDetailCacheBeanDao$Properties {
    /**
     * The first argument is the cursor column index that readEntity reads and one less than the
     * statement parameter index that bindValues binds, so Price is column 0 and parameter 1.
     */
    public final static Property Price = new Property(0, Integer.class, "price", false, "PRICE");
    public final static Property Local_lng = new Property(1, Double.class, "local_lng", false, "LOCAL_LNG");
    public final static Property Local_lat = new Property(2, Double.class, "local_lat", false, "LOCAL_LAT");
    /**
     * Declared Boolean, though the table column is INTEGER holding 1 or 0.
     */
    public final static Property Isfree = new Property(3, Boolean.class, "isfree", false, "ISFREE");
    public final static Property Typeid = new Property(4, String.class, "typeid", false, "TYPEID");
    public final static Property Local_region = new Property(5, String.class, "local_region", false, "LOCAL_REGION");
    public final static Property Description = new Property(6, String.class, "description", false, "DESCRIPTION");
    public final static Property Newlevel = new Property(7, String.class, "newlevel", false, "NEWLEVEL");
    public final static Property Goodsname = new Property(8, String.class, "goodsname", false, "GOODSNAME");
    public final static Property Typename = new Property(9, String.class, "typename", false, "TYPENAME");
    public final static Property Usages = new Property(10, String.class, "usages", false, "USAGES");
    public final static Property Interestid = new Property(11, String.class, "interestid", false, "INTERESTID");
    /**
     * The only property whose fourth argument is true, making SAVETIME the primary key; readKey
     * reads it at offset + 12.
     */
    public final static Property Savetime = new Property(12, String.class, "savetime", true, "SAVETIME");
    public final static Property Save_photos_num = new Property(13, Integer.class, "save_photos_num", false, "SAVE_PHOTOS_NUM");
    /**
     * The six path properties take positions 14 to 19, the last columns of the table.
     */
    public final static Property Pathlarge_0 = new Property(14, String.class, "pathlarge_0", false, "PATHLARGE_0");
    public final static Property Pathlarge_1 = new Property(15, String.class, "pathlarge_1", false, "PATHLARGE_1");
    public final static Property Pathlarge_2 = new Property(16, String.class, "pathlarge_2", false, "PATHLARGE_2");
    public final static Property Pathlarge_3 = new Property(17, String.class, "pathlarge_3", false, "PATHLARGE_3");
    public final static Property Pathlarge_4 = new Property(18, String.class, "pathlarge_4", false, "PATHLARGE_4");
    public final static Property Pathlarge_5 = new Property(19, String.class, "pathlarge_5", false, "PATHLARGE_5");
}
