/*
 * Holds a reference to a WebActivity; it defines no behaviour of its own.
 */
package com.veltarex.service.ui;

class WebActivityHolder {
	final WebActivity activity;
	WebActivityHolder(WebActivity mWebActivity){
		this.activity = mWebActivity;
	}
}
