/*
 * Serializable holder of one goods type from the dictionary: id, name, icon and sort order. It has
 * plain getters and setters.
 */
package com.veltarex.service.dr.dao;

import java.io.Serializable;

/**
 * Goods type of the goods type dictionary.
 */
public class GoodsTypeResultBean implements Serializable {

    private String typeid;
    private String typename;
    private String ico;
    /**
     * This is a boxed Integer, so a missing sort order is null and must be checked before it is
     * unboxed or compared.
     */
    private Integer sort;

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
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
