/*
 * Lists the seven columns of the EXPRESS_RESULT_BEAN table as greenDAO Property constants, for
 * queries and column names. Unlike the ExpressDataBean properties, none is flagged as primary key,
 * Expcode included, and there is no Sortletter column. Ordinals 0 to 6 follow the table's column
 * order.
 */
package com.veltarex.service.dr.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity ExpressResultBean.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class ExpressResultBeanDao$Properties {
    public final static Property Logo = new Property(0, String.class, "logo", false, "LOGO");
    public final static Property Expcode = new Property(1, String.class, "expcode", false, "EXPCODE");
    public final static Property Expname = new Property(2, String.class, "expname", false, "EXPNAME");
    public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
    public final static Property Pinyin = new Property(4, String.class, "pinyin", false, "PINYIN");
    public final static Property Expphone = new Property(5, String.class, "expphone", false, "EXPPHONE");
    public final static Property Sort = new Property(6, Integer.class, "sort", false, "SORT");
};
