/*
 * Serializable holder of one interest circle from the dictionary: id, name, icon and sort order.
 * It has plain getters and setters.
 */
package com.veltarex.service.dr.dao;

import java.io.Serializable;

/**
 * Interest circle of the interest dictionary.
 */
public class InterestResultBean implements Serializable {

    private String interestid;
    private String interestname;
    /**
     * The icon is held as text. This class neither loads it nor checks it.
     */
    private String ico;
    /**
     * This is a boxed Integer, so a missing sort order is null and must be checked before it is
     * unboxed.
     */
    private Integer sort;

    public String getInterestid() {
        return interestid;
    }

    public void setInterestid(String interestid) {
        this.interestid = interestid;
    }

    public String getInterestname() {
        return interestname;
    }

    public void setInterestname(String interestname) {
        this.interestname = interestname;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
