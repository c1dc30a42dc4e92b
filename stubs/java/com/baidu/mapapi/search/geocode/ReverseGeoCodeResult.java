// Stand-in for Baidu search's ReverseGeoCodeResult: the address of the nearest place in the stand-in place list.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceList.Place;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private final LatLng location;
    private final String address;
    private final AddressComponent addressDetail = new AddressComponent();

    /**
     * Each field is copied from the nearest PlaceList entry, however far off it is, where Baidu's
     * service answers with the address at the point itself.
     */
    ReverseGeoCodeResult(LatLng location, Place place) {
        this.error = ERRORNO.NO_ERROR;
        this.location = location;
        this.address = place.address();
        addressDetail.province = place.province;
        addressDetail.city = place.city;
        addressDetail.district = place.district;
        addressDetail.street = place.street;
        addressDetail.streetNumber = place.streetNumber;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public String getAddress() {
        return address;
    }

    /** The point asked about. */
    public LatLng getLocation() {
        return location;
    }

    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNumber;
    }
}
