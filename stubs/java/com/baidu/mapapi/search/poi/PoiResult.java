// Stand-in for Baidu search's PoiResult: one page of matches and the number of matches in all.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private final int total;
    private final List<PoiInfo> pois;

    PoiResult(ERRORNO error, int total, List<PoiInfo> pois) {
        this.error = error;
        this.total = total;
        this.pois = pois;
    }

    public int getTotalPoiNum() {
        return total;
    }

    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
