/*
 * Serializable row for the express company pick list. It copies the dictionary fields of
 * ExpressResultBean and adds sortletter, the index letter that groups rows. It implements
 * PinyinItem from the list sidebar library, so rows of this type can be given to that library's
 * lists. The class holds only fields with getters and setters, and has no logic.
 */
package com.veltarex.service.dr.dao;

import java.io.Serializable;

import g.api.views.listviewsidebar.PinyinItem;

/**
 * Express company row of the select list, keyed by expcode; sortletter is its index letter.
 */
public class ExpressDataBean implements Serializable, PinyinItem {

    private String logo;
    private String expcode;
    private String expname;
    private String description;
    private String pinyin;
    private String expphone;
    /**
     * This is a boxed Integer, so a missing sort order is null and must be checked before it is
     * unboxed or compared.
     */
    private Integer sort;
    /**
     * This class does not derive it from pinyin. Whoever builds the row must set it, or it stays
     * null.
     */
    private String sortletter;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getExpcode() {
        return expcode;
    }

    public void setExpcode(String expcode) {
        this.expcode = expcode;
    }

    public String getExpname() {
        return expname;
    }

    public void setExpname(String expname) {
        this.expname = expname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getExpphone() {
        return expphone;
    }

    public void setExpphone(String expphone) {
        this.expphone = expphone;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getSortletter() {
        return sortletter;
    }

    public void setSortletter(String sortletter) {
        this.sortletter = sortletter;
    }
}
