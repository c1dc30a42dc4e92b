/*
 * Spinner listener that copies each chosen option into its MultiInputView owner and tells the
 * owner's pick listener. The first selection writes a given default value instead of the chosen
 * option; every later selection writes the chosen option.
 */
package com.veltarex.service.ui.views;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

	/**
	 * True until the first selection has used the default value.
	 */
	private boolean first;
	final String defaultValue;
    final MultiInputView owner;

	SpinnerSelectionListener(MultiInputView owner, String defaultValue) {
        this.owner = owner;
		this.defaultValue = defaultValue;
		first = true;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The index is stored before any data is written, including on the first call when the
		// default value is used.
		owner.selectedIndex = position;
		// With a null default value, even the first selection writes options[position].
		if (first && defaultValue != null) {
			first = false;
			owner.setData(defaultValue);
		} else {
			owner.setData(owner.options[position]);
		}
		// The bounds check keeps the pick callback from reading outside the options array.
		if (owner.listener != null && position >= 0
                && position < owner.options.length)
            owner.listener.onItemPicked(position, owner.options[position]);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
