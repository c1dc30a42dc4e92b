// Stand-in for Baidu search's PoiSearch: searches the stand-in place list by name keyword, in a city or within a radius, and answers later on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PlaceList.Place;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** A city matches when either name contains the other ("成都" and "成都市"). */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed || option.city == null || option.keyword == null) {
            return false;
        }
        List<Place> found = new ArrayList<Place>();
        for (Place p : PlaceList.all()) {
            if ((p.city.contains(option.city) || option.city.contains(p.city)) && p.name.contains(option.keyword)) {
                found.add(p);
            }
        }
        deliver(found, option.pageNum, option.pageCapacity);
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || option.location == null || option.keyword == null) {
            return false;
        }
        final LatLng at = option.location;
        List<Place> found = new ArrayList<Place>();
        for (Place p : PlaceList.all()) {
            if (p.name.contains(option.keyword) && distanceTo(at, p) <= option.radius) {
                found.add(p);
            }
        }
        // Without this sort type the matches stay in the list's file order, whereas Baidu's search
        // then ranks them by overall relevance.
        if (option.sortType == PoiSortType.distance_from_near_to_far) {
            Collections.sort(found, new Comparator<Place>() {
                @Override
                public int compare(Place a, Place b) {
                    return Double.compare(distanceTo(at, a), distanceTo(at, b));
                }
            });
        }
        deliver(found, option.pageNum, option.pageCapacity);
        return true;
    }

    /** Results still on their way are dropped. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static double distanceTo(LatLng at, Place p) {
        return PlaceList.distance(at.latitude, at.longitude, p.latitude, p.longitude);
    }

    /** Page pageNum (from 0) of pageCapacity places goes to the listener set by the time it runs; an empty page is RESULT_NOT_FOUND. */
    private void deliver(List<Place> found, int pageNum, int pageCapacity) {
        List<PoiInfo> page = new ArrayList<PoiInfo>();
        for (int i = pageNum * pageCapacity; i >= 0 && i < found.size() && i < (pageNum + 1) * pageCapacity; i++) {
            Place p = found.get(i);
            PoiInfo info = new PoiInfo();
            info.uid = p.uid;
            info.name = p.name;
            info.address = p.district + p.street + p.streetNumber;
            info.city = p.city;
            info.phoneNum = p.phone;
            info.postCode = p.postCode;
            info.location = new LatLng(p.latitude, p.longitude);
            page.add(info);
        }
        final PoiResult result = new PoiResult(page.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR,
                found.size(), page);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }
}
