/*
 * Callback given a single boolean visibility flag when a view's state changes.
 */
package com.veltarex.hera.share.ui.views;

public interface OnStateChangeListener {

	public abstract void onStateChanged(boolean visible);

}
