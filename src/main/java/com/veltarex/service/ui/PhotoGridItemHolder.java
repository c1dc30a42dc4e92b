/*
 * Shows one photo in the grid. The image height is set once at construction for a 16:9 frame
 * across the padded screen width. Each bind loads the thumbnail, shows the header only on the
 * first row, and shows the hint text only on the last row.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.service.dr._extend.GetInfoBean;
import g.api.tools.adapter.LayoutHolder;

class PhotoGridItemHolder extends LayoutHolder {
    private ImageView imageView = (ImageView)findView(R.id.photo_image);
    private TextView countView = (TextView)findView(R.id.hint_text);
    private LinearLayout firstLayout = (LinearLayout)findView(R.id.photo_header);

    public PhotoGridItemHolder(Context context) {
        super(context);
        // 16:9 image spanning the screen width minus the side padding
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)imageView.getLayoutParams();
        // For example, a 1080 px wide screen with 20 px side padding gives (1080 − 40) × 9 / 16 =
        // 585 px; the result is truncated to an int.
        params.height = (int) ((context.getResources().getDisplayMetrics().widthPixels -
                2 * context.getResources().getDimension(R.dimen.photo_side_padding)) * 9 / 16.0f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_photo_grid;
    }

    public void bindItem(GetInfoBean.PhotosBean bean,DisplayImageOptions displayOptions,int position,int count){
        // Whether to load is decided by bindIfChanged on pathlarge, while the image actually
        // displayed comes from paththumb.
        if(bindIfChanged(bean.pathlarge,imageView)) {
            ImageLoader.getInstance().displayImage(bean.paththumb, imageView, displayOptions);
        }

        firstLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // When count is 1, the single row shows both the header and the hint.
        countView.setVisibility(position == count -1 ? View.VISIBLE : View.GONE);
    }
}
