/*
 * Callback given a single boolean refresh state whenever it changes.
 */
package com.veltarex.hera.share.ui.views;

public interface OnRefreshStateListener {

	public abstract void onRefreshStateChanged(boolean state);
}
