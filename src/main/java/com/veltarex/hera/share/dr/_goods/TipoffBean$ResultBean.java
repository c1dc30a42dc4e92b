package com.veltarex.hera.share.dr._goods;

import java.io.Serializable;

/**
 * One report type. Its typeid is what tipoff_add sends in typeids.
 */
public class TipoffBean$ResultBean implements Serializable {
    public String typeid;
    public String typename;
}
