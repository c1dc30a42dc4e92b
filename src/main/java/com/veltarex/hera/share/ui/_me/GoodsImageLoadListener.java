/*
 * Turns a loaded cover image into two blurred backgrounds on the goods page, one for the header
 * cover and one for the top bar. The bitmap is scaled to 40% and blurred, then cropped twice by
 * height-to-width ratios. Each result is set on its view. Any exception is only printed.
 */
package com.veltarex.hera.share.ui._me;

import android.graphics.Bitmap;
import android.view.View;

import g.api.tools.BlurTools;
import g.api.tools.GenericTypeUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class GoodsImageLoadListener extends
        SimpleImageLoadingListener {
    final MeHomeGoodsActivity$MyGsonCallBack_H holder;

    GoodsImageLoadListener(MeHomeGoodsActivity$MyGsonCallBack_H holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        try {
            holder.activity.cachedBitmap = GenericTypeUtils.scaleBitmap(
                    loadedImage, 0.4f, 0.4f);
            holder.activity.cachedBitmap = BlurTools.blur(
                    holder.activity.cachedBitmap, 8.0f, 1f);
            // The top-bar crop must read cachedBitmap before the next statement replaces it with
            // the header crop. Its ratio is topBarHeight over screen width, e.g. 150 / 1080 ≈
            // 0.139.
            holder.activity.tempBitmap = GenericTypeUtils
                    .cropBitmap(
                            holder.activity.cachedBitmap,
                            1.0f,
                            holder.activity.topBarHeight
                                    * 1.0f
                                    / holder.context
                                    .getResources().getDisplayMetrics().widthPixels);
            holder.activity.cachedBitmap = GenericTypeUtils
                    .cropBitmap(
                            holder.activity.cachedBitmap,
                            1.0f,
                            holder.activity.headerHeight
                                    * 1.0f
                                    / holder.context
                                    .getResources().getDisplayMetrics().widthPixels);
            // Each view is updated only when its crop produced a bitmap.
            if (holder.activity.cachedBitmap != null) {
                holder.activity.coverImage
                        .setImageBitmap(holder.activity.cachedBitmap);
            }
            if (holder.activity.tempBitmap != null) {
                holder.activity.topBarBackground
                        .setImageBitmap(holder.activity.tempBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
