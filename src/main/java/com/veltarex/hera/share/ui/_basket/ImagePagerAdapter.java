/*
 * Pager adapter that shows goods images, one page per url, using ImageLoader to fetch each image
 * into a recycled holder view. A null or empty list becomes one blank placeholder page. Taps on
 * any image go to a single shared ImageClickListener, which reads the page index from the image's
 * tag.
 */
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

class ImagePagerAdapter extends PagerAdapterBase {
    Context context;
    private DisplayImageOptions displayOptions;
    List<String> imageUrls;
    /**
     * One listener serves every page and reads imageUrls and context from this adapter at click
     * time.
     */
    private View.OnClickListener clickListener = new ImageClickListener(this);

    public ImagePagerAdapter(final Context context) {
        this.context = context;
        this.displayOptions = AppDialog.getImageOptions();
    }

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
        // Zero until setImageUrls is called, then at least one.
        return (this.imageUrls == null) ? 0 : this.imageUrls.size();
    }

    @Override
    public View getView(int position, View view, final ViewGroup viewGroup) {
        ImageViewHolder holder;
        if (view == null) {
            holder = new ImageViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.adapter_goods_pager_item, null, false);
            holder.imageView = (ImageView) view.findViewById(R.id.goods_pager_image);
            holder.imageView.setOnClickListener(this.clickListener);
            view.setTag(holder);
        } else {
            holder = (ImageViewHolder) view.getTag();
        }
        // Set on every bind, not only on creation, because a recycled view may show a different
        // position.
        holder.imageView.setTag(position);
        final String url = this.imageUrls.get(position);
        // Blank urls start no image request, so the placeholder page loads nothing.
        if (url != null && url.length() > 0) {
            ImageLoader.getInstance().displayImage(url, holder.imageView, this.displayOptions);
        }
        return view;
    }

}
