/*
 * Serializable marker data: a position, where zero means unset, and a level.
 */
package com.veltarex.baidu.map;

import java.io.Serializable;

public abstract class BDMapZoomData implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public int level = 0;
	public double longitude = 0, latitude = 0;
}
