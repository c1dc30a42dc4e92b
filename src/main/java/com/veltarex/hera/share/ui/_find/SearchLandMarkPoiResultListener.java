/*
 * Receives POI search results for the landmark search screen and hands a successful set of points
 * to the activity for display.
 */
package com.veltarex.hera.share.ui._find;

import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

import com.veltarex.hera.share.R;

import g.api.tools.GenericTypeUtils;

class SearchLandMarkPoiResultListener implements OnGetPoiSearchResultListener {
    final SearchLandMarkActivity activity;

    SearchLandMarkPoiResultListener(SearchLandMarkActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result or a not-found error shows a toast; NO_ERROR stores the total count and
        // point list on the activity before showing them; any other error code does nothing.
        if (result == null || result.error == ERRORNO.RESULT_NOT_FOUND) {
            GenericTypeUtils.showToast(activity,activity.getString(R.string.toast_search_poi_error));

        } else if (result.error == ERRORNO.NO_ERROR) {
            activity.totalCount = result.getTotalPoiNum();
            activity.poiResults = result.getAllPoi();
            activity.showPoiResults(activity.poiResults);

        }
    }

    /**
     * Detail results are ignored; only list results update the screen.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult arg0) {

    }
}
