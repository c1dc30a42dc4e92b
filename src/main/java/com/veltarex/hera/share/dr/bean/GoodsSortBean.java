/*
 * One sort choice: a display name with the sort field and sort order values, all set once in the
 * constructor.
 */
package com.veltarex.hera.share.dr.bean;

import java.io.Serializable;

public class GoodsSortBean implements Serializable {

    public String name;
    public String sortfield;
    public String sortorder;

    public GoodsSortBean(String name, String sortfield, String sortorder) {
        this.name = name;
        this.sortfield = sortfield;
        this.sortorder = sortorder;
    }
}
