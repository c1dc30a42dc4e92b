/*
 * Feeds photo beans into a grid, reusing each row's PhotoGridItemHolder through the convert-view
 * tag. All rows share one set of display options, with a placeholder drawable and a 500 ms
 * fade-in. Each bind also passes the position and total count, so the holder can mark the first
 * and last rows.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.veltarex.service.dr._extend.GetInfoBean;
import com.veltarex.service.util.ServiceUtil;
import g.api.tools.adapter.ListBaseAdapter;

class PhotoGridAdapter extends ListBaseAdapter<GetInfoBean.PhotosBean>{
    private DisplayImageOptions displayOptions = ServiceUtil.buildDisplayOptions(
            R.drawable.photo_default, new FadeInBitmapDisplayer(500),false);

    public PhotoGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoGridItemHolder holder;
        if(convertView == null){
            holder = new PhotoGridItemHolder(context);
            convertView = holder.getContentView();
            convertView.setTag(holder);
        }else{
            holder = (PhotoGridItemHolder)convertView.getTag();
        }
        // The count passed here is the adapter's current size, so adding a photo changes which row
        // is treated as last.
        holder.bindItem(getItem(position),displayOptions,position,getCount());
        return convertView;
    }
}
