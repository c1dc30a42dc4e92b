// Stand-in for Baidu map's MapPoi: the stand-in map shows no points of interest, so none is ever made.
package com.baidu.mapapi.map;

public class MapPoi {
}
