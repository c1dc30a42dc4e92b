package com.veltarex.service.dr.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity RegionResultBean.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class RegionResultBeanDao$Properties {
    /**
     * The first argument is the column ordinal and must equal the column's position in createTable
     * and readEntity; only Id is marked as the primary key.
     */
    public final static Property Id = new Property(0, String.class, "id", true, "ID");
    public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    public final static Property Pid = new Property(2, String.class, "pid", false, "PID");
    public final static Property Shortname = new Property(3, String.class, "shortname", false, "SHORTNAME");
    public final static Property Citycode = new Property(4, String.class, "citycode", false, "CITYCODE");
    public final static Property Zipcode = new Property(5, String.class, "zipcode", false, "ZIPCODE");
    public final static Property Fullname = new Property(6, String.class, "fullname", false, "FULLNAME");
    public final static Property Pinyin = new Property(7, String.class, "pinyin", false, "PINYIN");
    /**
     * Leveltype, Lng and Lat use boxed types, so a NULL column becomes null rather than 0.
     */
    public final static Property Leveltype = new Property(8, Integer.class, "leveltype", false, "LEVELTYPE");
    public final static Property Lng = new Property(9, Double.class, "lng", false, "LNG");
    public final static Property Lat = new Property(10, Double.class, "lat", false, "LAT");
    public final static Property Ext_address = new Property(11, String.class, "ext_address", false, "EXT_ADDRESS");
}
