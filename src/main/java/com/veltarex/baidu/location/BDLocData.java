/*
 * Holds one location result in public, non-final fields that the constructor fills and any holder
 * may change later. Because it is Serializable, it can be passed as an Intent or Bundle extra.
 */
package com.veltarex.baidu.location;

import java.io.Serializable;

/**
 * A located place: coordinates plus the address and its province/city/district parts.
 */
public class BDLocData implements Serializable {
    public double latitude;
    public double longitude;
    public String address;
    public String province;
    public String city;
    public String district;

    public BDLocData(double latitude, double longitude, String address, String province,
            String city, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.province = province;
        this.city = city;
        this.district = district;
    }
}
