/*
 * Holds one banner page, made of a clickable image and a title view from the v_home_banner layout.
 * Binding reloads the image only when bindIfChanged accepts the item id, while the position tag is
 * refreshed on every bind.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._home.BannerListBean;

import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.LayoutHolder;

class BannerItemView extends LayoutHolder {
    private ImageView imageView;
    private TextView titleView;

    public BannerItemView(Context context, View.OnClickListener clickListener) {
        super(context);
        imageView = (ImageView) findView(R.id.head_image);
        titleView = (TextView) findView(R.id.tv_name);
        RelativeLayout.LayoutParams imageViewParams =  (RelativeLayout.LayoutParams)imageView.getLayoutParams() ;
        // The negative margin lifts the image by the status bar height; for example, a 72 px
        // status bar gives a topMargin of -72.
        imageViewParams.topMargin = -GenericTypeUtils.getStatusBarHeight(context);
        imageView.setOnClickListener(clickListener);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.v_home_banner;
    }

    public void bind(BannerListBean.ResultBean bean, DisplayImageOptions imageOptions, int position){
        if (bindIfChanged(bean.id + "",titleView)){
            ImageLoader.getInstance().displayImage(bean.titleimg , imageView, imageOptions);
        }
        // This runs outside the check because a reused page can get a new position even when its
        // id is unchanged, and the click listener reads this tag.
        imageView.setTag(position);
    }
}
