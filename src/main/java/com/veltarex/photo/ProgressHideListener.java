/*
 * Image loading listener that hides a viewer page's progress bar once its image finishes loading.
 * Other loading events keep the base class behaviour.
 */
package com.veltarex.photo;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ProgressHideListener extends SimpleImageLoadingListener {
  ProgressHideListener(PhotoPageHolder photoPageHolder) {
    super();
    holder = photoPageHolder;
  }

  final PhotoPageHolder holder;

  @Override
  public void onLoadingComplete(String imageUri, View view,
      Bitmap loadedImage) {
    holder.progressBar.setVisibility(View.GONE);
  }
}
