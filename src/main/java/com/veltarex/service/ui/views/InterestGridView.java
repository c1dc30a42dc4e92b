/*
 * Selectable grid of interest entries; each cell's text is the entry's interestname, and the image
 * view passed in is left untouched.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarex.hera.share.dr._find.FindSharingCircleListBean;

/**
 * 兴趣的多选
 *
 */
public class InterestGridView extends SelectableGridView2<FindSharingCircleListBean.Data> {
	public InterestGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void bindItem(FindSharingCircleListBean.Data item, TextView textView, ImageView image) {
		textView.setText(item.interestname);
	}
}
