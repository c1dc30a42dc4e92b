/*
 * Supplies banner pages to a pager. Each page is a BannerItemView built once and then reused
 * through the view's tag, and all pages share one click listener and one set of image display
 * options. The listener holds this adapter so that a tap can look up the item by position.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.dr._home.BannerListBean;
import com.veltarex.service.util.ServiceUtil;

import g.api.tools.adapter.DataPagerAdapter;

class BannerAdapter extends DataPagerAdapter<BannerListBean.ResultBean> {
    private View.OnClickListener clickListener = new BannerClickListener(this);
    private DisplayImageOptions imageOptions = ServiceUtil.buildDisplayOptions(-1, null, false);

    public BannerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        BannerItemView itemView;
        if (convertView == null){
            itemView = new BannerItemView(context,clickListener);
            convertView = itemView.getContentView();
            convertView.setTag(itemView);
        }else{
            itemView = (BannerItemView) convertView.getTag();
        }
        // Rebinding passes the position, so the click listener can find this page's item even
        // after the view is reused.
        itemView.bind(getItem(position),imageOptions,position);
        return convertView;
    }
}
