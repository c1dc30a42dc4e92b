/*
 * Filters SDK fixes down to those that carry an address and forwards them to the owner's callback,
 * stopping the owner after the first one unless keepRunning is set.
 */
package com.veltarex.baidu.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver implements BDLocationListener {
	final LocationUpdater owner;

	LocationReceiver(LocationUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (!(location.getAddrStr() == null || location.getAddrStr().equals(
				""))) {
			owner.callback.onLocation(location);
			if (!owner.keepRunning)
				owner.stopLocating();
		}
	}
}
