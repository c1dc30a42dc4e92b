/*
 * Loading listener for the splash logo that sets the view's background to white when the image
 * finishes loading; other loading events keep the library's empty defaults.
 */
package com.veltarex.hera.share.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class LogoLoadingListener extends SimpleImageLoadingListener{
	
	final LogoActivity activity;
	
	LogoLoadingListener(LogoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		view.setBackgroundColor(Color.WHITE);
	}
}
