/*
 * Serializable holder of one saved address: contact name and phone, region, street text, zip code,
 * default flag and coordinates. PersonalSetAddressEditFragment gets it under "data" in its
 * arguments. It copies region, lat and lng into its own fields and fills the form from uname,
 * phone, adress and zipcode.
 */
package com.veltarex.service.dr.dao;

import java.io.Serializable;

/**
 * Address of the member, one row per region (the key).
 */
public class AddressResultBean implements Serializable {

    /**
     * Every field is a boxed type, so any of them can be null when it was never set.
     */
    private Integer addressid;
    private String uname;
    private String phone;
    private String region;
    private String street;
    private String adress;
    private String zipcode;
    /**
     * This is a Boolean, not a boolean, so unboxing it without a null check throws when it is
     * unset.
     */
    private Boolean isdefault;
    /**
     * The editor reads these through ValueUtils.unboxDouble into double fields instead of unboxing
     * them directly.
     */
    private Double lat;
    private Double lng;

    public Integer getAddressid() {
        return addressid;
    }

    public void setAddressid(Integer addressid) {
        this.addressid = addressid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public Boolean getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(Boolean isdefault) {
        this.isdefault = isdefault;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
