package com.veltarex.service.dr.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity InterestResultBean.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class InterestResultBeanDao$Properties {
    /**
     * Ordinals 0 to 3 are the cursor offsets in readEntity, one less than the bind indexes. Only
     * Interestid is flagged as the primary key.
     */
    public final static Property Interestid = new Property(0, String.class, "interestid", true, "INTERESTID");
    public final static Property Interestname = new Property(1, String.class, "interestname", false, "INTERESTNAME");
    public final static Property Ico = new Property(2, String.class, "ico", false, "ICO");
    public final static Property Sort = new Property(3, Integer.class, "sort", false, "SORT");
};
