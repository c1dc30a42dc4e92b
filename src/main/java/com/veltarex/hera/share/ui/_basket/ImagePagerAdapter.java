package com.veltarex.hera.share.ui._basket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;

import g.api.views.viewpager.PagerAdapterBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the goods images. Taps open the photo viewer at that position.
 */
class ImagePagerAdapter extends PagerAdapterBase {
    Context context;
    private DisplayImageOptions displayOptions;
    List<String> imageUrls;
    private View.OnClickListener clickListener = new ImageClickListener(this);

    public ImagePagerAdapter(final Context context) {
        this.context = context;
        this.displayOptions = AppDialog.getImageOptions();
    }

    /**
     * The given list is kept as is, not copied, so later changes to it show up here.
     */
    public void setImageUrls(final List<String> imageUrls) {
        if (imageUrls == null || imageUrls.size() == 0) {
            // A single empty entry keeps one placeholder page
            (this.imageUrls = new ArrayList<String>()).add("");
            return;
        }
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // 0 until setImageUrls has been called.
        return (this.imageUrls == null) ? 0 : this.imageUrls.size();
    }

    @Override
    public View getView(int n, View view, final ViewGroup viewGroup) {
        ImageViewHolder tag;
        // The holder is created once per page view and reused through the view's tag.
        if (view == null) {
            tag = new ImageViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.adapter_goods_pager_item, (ViewGroup) null, false);
            tag.imageView = (ImageView) view.findViewById(R.id.goods_pager_image);
            tag.imageView.setOnClickListener(this.clickListener);
            view.setTag((Object) tag);
        } else {
            tag = (ImageViewHolder) view.getTag();
        }
        // The position is stored on the ImageView so ImageClickListener knows which photo to open.
        tag.imageView.setTag((Object) n);
        final String s = this.imageUrls.get(n);
        // An empty url, as on the placeholder page, loads nothing.
        if (s != null && s.length() > 0) {
            ImageLoader.getInstance().displayImage(s, tag.imageView, this.displayOptions);
        }
        return view;
    }

}
