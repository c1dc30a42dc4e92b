/*
 * Data for one popup option row: an icon resource id and a label, both read directly by
 * OptionItemViewHolder. It also carries an optional Bundle of extras, which is null until
 * setExtras is called.
 */
package com.veltarex.hera.share.ui.views;

import android.os.Bundle;

public class OptionItem {
	int iconRes;
	String label;
	private Bundle extras;

	public OptionItem(int iconRes, String label) {
		this.iconRes = iconRes;
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setExtras(Bundle extras) {
		this.extras = extras;
	}

	public Bundle getExtras() {
		return extras;
	}
}
