/*
 * Serializable holder of one region: ids, names, codes, pinyin, level and coordinates. The map
 * picker returns one under DATA_SELECT_RESULT_DATA. The address editor and the love info screen
 * read fullname, lat, lng and ext_address from it, and the editor also reads zipcode.
 */
package com.veltarex.service.dr.dao;

import java.io.Serializable;

/**
 * Region of the region dictionary; pid is the parent region, leveltype its level.
 */
public class RegionResultBean implements Serializable {

    private String id;
    private String name;
    private String pid;
    private String shortname;
    private String citycode;
    private String zipcode;
    /**
     * Both screens pass this through ServiceUtil.formatRegion before showing it.
     */
    private String fullname;
    private String pinyin;
    /**
     * This is a boxed Integer, so an unset level is null and must be checked before it is unboxed.
     */
    private Integer leveltype;
    /**
     * These are boxed Doubles. Both screens convert them with ValueUtils.unboxDouble before
     * storing them in double fields.
     */
    private Double lng;
    private Double lat;
    /**
     * Street text beside the region. The love info screen treats null as empty when it appends it
     * to the formatted fullname. The address editor puts it into its street field as it is.
     */
    private String ext_address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public Integer getLeveltype() {
        return leveltype;
    }

    public void setLeveltype(Integer leveltype) {
        this.leveltype = leveltype;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public String getExt_address() {
        return ext_address;
    }

    public void setExt_address(String ext_address) {
        this.ext_address = ext_address;
    }
}
