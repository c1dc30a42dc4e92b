/*
 * Holds the paged landmark list response that UPLandMark.getLandMarklist passes to its callback.
 * It also converts map POI search results into the same Data entries, so POI results and server
 * results share one entry type. In both cases coordinates are kept as strings.
 */
package com.veltarex.hera.share.dr._find;

import com.baidu.mapapi.search.core.PoiInfo;
import com.veltarex.service.util.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindLandMarkListBean extends BaseBean implements Serializable {
    public ResultBean result;

    public static class ResultBean implements Serializable {
        public int total;
        public List<Data> data;
    }

    public static class Data implements Serializable{
        public String landmarkid;
        public String name;
        public String address;
        public String city;
        public String phone;
        public String postalcode;
        public String local_lng;
        public String local_lat;
        public boolean isFoucs;
    }

    /**
     * Converts map POI search results into landmark entries that are not yet focused.
     */
    public static List<Data> castPoiInfoToData(List<PoiInfo> list) {
        // A null list throws here, and an empty list yields an empty result. Each PoiInfo must
        // have a non-null location, or the coordinate lines below throw.
        int size = list.size();
        List<Data> l = new ArrayList<Data>();
        for (int i = 0; i < size; i++) {
            Data d = new Data();
            PoiInfo info = list.get(i);
            d.landmarkid = info.uid;
            d.name=info.name;
            d.address=info.address;
            d.city=info.city;
            d.phone=info.phoneNum;
            d.postalcode=info.postCode;
            // valueOf keeps the double's text form, e.g. latitude 39.915 becomes "39.915".
            d.local_lat=String.valueOf(info.location.latitude);
            d.local_lng=String.valueOf(info.location.longitude);
            d.isFoucs=false;
            l.add(d);
        }
        return l;
    }

}
