// Stand-in for Baidu search's GeoCodeResult: the stand-in runs no forward geocoding, so none is ever made.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
