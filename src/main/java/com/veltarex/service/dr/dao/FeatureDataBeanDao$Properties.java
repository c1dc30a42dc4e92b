package com.veltarex.service.dr.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity FeatureDataBean.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class FeatureDataBeanDao$Properties {
    public final static Property Code = new Property(0, String.class, "code", false, "CODE");
    public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    public final static Property Sort = new Property(2, Integer.class, "sort", false, "SORT");
    /**
     * This is the column the features query filters on. It is required but not flagged as the
     * primary key.
     */
    public final static Property Featureid = new Property(3, String.class, "featureid", false, "FEATUREID");
};
