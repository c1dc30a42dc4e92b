/*
 * Multi-select checkbox grid of SelectItem entries; each cell shows the item's text, and its
 * selected field is not read here.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 这个是通用的多选
 *
 */
public class DataSelectOtherGridView extends SelectableGridView<SelectItem> {
	public DataSelectOtherGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void bindView(SelectItem item, TextView view) {
		view.setText(item.text);
	}
}
