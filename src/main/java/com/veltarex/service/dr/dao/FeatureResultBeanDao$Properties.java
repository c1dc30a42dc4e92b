package com.veltarex.service.dr.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity FeatureResultBean.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class FeatureResultBeanDao$Properties {
    public final static Property Featurename = new Property(0, String.class, "featurename", false, "FEATURENAME");
    /**
     * Only Featureid is flagged as the primary key. Its ordinal 1 matches offset + 1 in readKey.
     */
    public final static Property Featureid = new Property(1, String.class, "featureid", true, "FEATUREID");
};
