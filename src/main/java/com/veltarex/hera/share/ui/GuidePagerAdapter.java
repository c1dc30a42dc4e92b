/*
 * Pager adapter that turns a list of drawable ids into guide pages, creating or reusing a
 * GuideItemHolder per view and binding it with shared display options, the page position and the
 * total count. setImageIds must be called before the pager asks for pages.
 */
package com.veltarex.hera.share.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.R;
import com.veltarex.service.util.ServiceUtil;

import g.api.views.viewpager.PagerAdapterBase;

import java.util.List;

class GuidePagerAdapter extends PagerAdapterBase {

	private Context context;
	private View.OnClickListener clickListener;
	private DisplayImageOptions displayOptions;
	private List<Integer> imageIds;
	
	public GuidePagerAdapter(Context context, View.OnClickListener clickListener){
		this.context = context;
		this.clickListener = clickListener;
		// Built once from default_img and shared by every page instead of per bind.
		this.displayOptions = ServiceUtil.buildDisplayOptions(R.drawable.default_img, null, false);
	}
	
	public void setImageIds(List<Integer> imageIds){
		this.imageIds = imageIds;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GuideItemHolder holder = null;
		// The holder rides in the view's tag, so a recycled convertView gets its holder back
		// without finding its views again.
		if(convertView == null){
			holder = new GuideItemHolder(context, clickListener);
			convertView = holder.getContentView();
			convertView.setTag(holder);
		}
		else
			holder = (GuideItemHolder) convertView.getTag();
		
		holder.bind(imageIds.get(position), displayOptions, position, getItemCount());
		
		return convertView;
	}

	@Override
	public int getItemCount() {
		// Reports 0 until setImageIds is called, so no pages and no getView calls happen before
		// then.
		return imageIds == null ? 0 : imageIds.size();
	}

}
