/*
 * Runs one Baidu location session. start() runs the thread, which registers the receiver,
 * configures the client and starts it; from then on, fixes arrive through the SDK's listener
 * rather than through this thread. stopLocating unregisters, stops and drops the client and
 * interrupts the thread, so a stopped instance cannot locate again and a new one must be created.
 */
package com.veltarex.baidu.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

public class LocationUpdater extends Thread {

	private LocationClient locationClient;
	/**
	 * Mode code for toLocationMode; 2 maps to Battery_Saving.
	 */
	private int locMode = 2;
	LocationCallback callback;
	boolean keepRunning = false;
	private int scanSpan = 2500;
	private BDLocationListener locationListener = new LocationReceiver(this);

	public LocationUpdater(Context comtext, LocationCallback callback) {
		this(comtext, callback, 2500);
	}

	public LocationUpdater(Context comtext, LocationCallback callback,
			int scanSpan) {
		this.callback = callback;
		locationClient = new LocationClient(comtext.getApplicationContext());
		this.scanSpan = scanSpan;
	}

	/**
	 * A mode of 0 gives high accuracy, 1 gives device sensors only, and any other value gives
	 * battery saving.
	 */
	private LocationMode toLocationMode(int mode) {
		LocationMode locationMode;
		if (mode == 0)
			locationMode = LocationMode.Hight_Accuracy;
		else if (mode == 1)
			locationMode = LocationMode.Device_Sensors;
		else
			locationMode = LocationMode.Battery_Saving;
		return locationMode;
	}

	@Override
	public void run() {
		// This thread has no Runnable, so super.run() does nothing and run returns right after
		// starting the client.
		super.run();
		startLocating();
	}

	private void startLocating() {
		locationClient.registerLocationListener(locationListener);
		LocationClientOption options = new LocationClientOption();
		options.setOpenGps(true);
		// Requests bd09ll coordinates and addresses; the receiver drops any fix without an
		// address.
		options.setCoorType("bd09ll");
		options.setIsNeedAddress(true);
		// scanSpan sets the interval between repeated fixes.
		options.setScanSpan(scanSpan);
		options.setLocationMode(toLocationMode(locMode));
		options.setNeedDeviceDirect(true);
		locationClient.setLocOption(options);
		locationClient.start();
	}

	public void stopLocating() {
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
			// Nulling the client makes repeated stop calls skip this block.
			locationClient = null;
		}
		interrupt();
	}
}
