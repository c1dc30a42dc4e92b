/*
 * Serializable holder of one express company as the express dictionary stores it: code, name,
 * logo, description, pinyin, phone and sort order. It has plain getters and setters and no logic.
 */
package com.veltarex.service.dr.dao;

import java.io.Serializable;

/**
 * Express company as the express dictionary holds it.
 */
public class ExpressResultBean implements Serializable {

    private String logo;
    private String expcode;
    private String expname;
    private String description;
    /**
     * Romanized name text. ExpressDataBean carries the same field next to its sortletter.
     */
    private String pinyin;
    private String expphone;
    /**
     * This is a boxed Integer, so an unset sort order reads as null and needs a check before it is
     * unboxed.
     */
    private Integer sort;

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
}
