/*
 * Receives each location fix whose address text is non-empty.
 */
package com.veltarex.baidu.location;

import com.baidu.location.BDLocation;

public interface LocationCallback {
	public void onLocation(BDLocation location);
}
