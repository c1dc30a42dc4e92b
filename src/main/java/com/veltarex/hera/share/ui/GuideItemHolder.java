/*
 * Holder for one guide page: inflates item_guide, loads a drawable resource into the image through
 * the image loader and shows the start button only on the final page.
 */
package com.veltarex.hera.share.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;

import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.LayoutHolder;

class GuideItemHolder extends LayoutHolder {

	private ImageView imageView;
	private TextView startButton;
	
	public GuideItemHolder(Context context, View.OnClickListener listener) {
		super(context);
		this.imageView = (ImageView)findView(R.id.image);
		this.startButton = (TextView)findView(R.id.start);
		// Text color comes from four state colors built by the helper; the listener given here is
		// the one shared by all pages.
		this.startButton.setTextColor(GenericTypeUtils.createColorStateList(0xFFFFFFFF, 0xFF808080, 0xFF808080, 0xFFFFFFFF));
		this.startButton.setOnClickListener(listener);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_guide;
	}
	
	public void bind(int resId, DisplayImageOptions options, int position, int listSize){
		ImageLoader.getInstance().displayImage("drawable://" + resId, imageView, options);
		// 只在最后一页显示开始按钮
		if(position == listSize - 1)
			startButton.setVisibility(View.VISIBLE);
		else
			startButton.setVisibility(View.GONE);
	}

}
