/*
 * Selectable grid of XieYou entries that shows each entry's to_uname as the cell text and loads
 * its to_uheader into the cell image.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarex.hera.share.dr._find.FindXieYouListBean;
import com.veltarex.service.util.ServiceUtil;

import g.api.tools.GenericTypeUtils;

/**
 * 携友的多选
 *
 */
public class XieYouGridView extends SelectableGridView2<FindXieYouListBean.Data> {

	public XieYouGridView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
	}

	private Context context;

	@Override
	protected void bindItem(FindXieYouListBean.Data item, TextView textView, ImageView image) {

		// The image is made visible for every entry before the header is loaded into it.
		image.setVisibility(View.VISIBLE);
		// The size argument is 32.5 dp converted to pixels for this device's screen density.
		ServiceUtil.displayImage2(image, item.to_uheader, GenericTypeUtils.dp2px(context, 32.5f), false);
		textView.setText(item.to_uname);
	}
}
