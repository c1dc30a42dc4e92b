/*
 * Selectable grid of landmark entries that shows each entry's name as the cell text and leaves the
 * image view as it is.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarex.hera.share.dr._find.FindLandMarkListBean;

/**
 * 地标的多选
 *
 */
public class LandMarkGridView extends SelectableGridView2<FindLandMarkListBean.Data> {
	public LandMarkGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void bindItem(FindLandMarkListBean.Data item, TextView textView, ImageView image) {
		textView.setText(item.name);
	}
}
