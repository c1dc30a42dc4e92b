package com.veltarex.service.dr.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity GoodsTypeResultBean.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class GoodsTypeResultBeanDao$Properties {
    /**
     * Ordinals 0 to 3 are the cursor offsets in readEntity. Only Typeid is flagged as the primary
     * key, and the order must match createTable.
     */
    public final static Property Typeid = new Property(0, String.class, "typeid", true, "TYPEID");
    public final static Property Typename = new Property(1, String.class, "typename", false, "TYPENAME");
    public final static Property Ico = new Property(2, String.class, "ico", false, "ICO");
    public final static Property Sort = new Property(3, Integer.class, "sort", false, "SORT");
};
