// Stand-in for Baidu map's Overlay: something drawn on the map (here only markers).
package com.baidu.mapapi.map;

public abstract class Overlay {
}
