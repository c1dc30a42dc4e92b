/*
 * Callback that reports a view and its new checked state.
 */
package com.veltarex.service.ui.views;

import android.view.View;

public interface OnToggleListener {
	void onToggle(View view, boolean isChecked);
}
