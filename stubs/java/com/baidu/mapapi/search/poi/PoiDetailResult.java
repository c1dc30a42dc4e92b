// Stand-in for Baidu search's PoiDetailResult: the stand-in runs no detail searches, so none is ever made.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
