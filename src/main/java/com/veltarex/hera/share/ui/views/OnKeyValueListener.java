/*
 * Callback that receives a named value as a String key and an untyped Object.
 */
package com.veltarex.hera.share.ui.views;

public interface OnKeyValueListener {

	public abstract void notifyValue(String key, Object value);

}
