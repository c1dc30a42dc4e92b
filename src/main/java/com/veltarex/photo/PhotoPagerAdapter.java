/*
 * Pages through a list of image file paths in the full-screen viewer, using one PhotoPageHolder
 * per page view, reused through the view tag. A tap on any page finishes the activity passed at
 * construction, via PhotoTapFinishListener. The count stays zero until setPhotoPaths receives a
 * non-empty list.
 */
package com.veltarex.photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import g.api.views.viewpager.PagerAdapterBase;

import java.util.List;

class PhotoPagerAdapter extends PagerAdapterBase {

  private DisplayImageOptions displayOptions;

  /**
   * Package-visible so PhotoTapFinishListener can finish it directly.
   */
  Activity activity;
  private List<String> photoPaths;

  public PhotoPagerAdapter(Activity activity) {
    this.activity = activity;
    displayOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(new ColorDrawable(Color.TRANSPARENT))
        .cacheInMemory(true).considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565).build();
  }

  /**
   * @param photoPaths the photoPaths to set
   */
  public void setPhotoPaths(List<String> photoPaths) {
    // The list is stored as given, so later changes to it appear on the next count or bind.
    this.photoPaths = photoPaths;
  }

  /** 是否有图片 */
  public boolean hasPhotos() {
    return photoPaths != null && photoPaths.size() > 0;
  }

  /** 图片数量 */
  public int getPhotoCount() {
    return hasPhotos() ? photoPaths.size() : 0;
  }

  public String getPhotoPath(int position) {
    // Positions must be below getPhotoCount().
    return photoPaths.get(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PhotoPageHolder holder;
    if (convertView == null) {
      // Each new holder gets its own tap listener, all bound to this adapter.
      holder = new PhotoPageHolder(activity, new PhotoTapFinishListener(this));
      convertView = holder.getContentView();
      convertView.setTag(holder);
    } else {
      holder = (PhotoPageHolder) convertView.getTag();
    }

    // Called on every bind, so a recycled page shows the image for its new position.
    holder.loadImage(getPhotoPath(position), displayOptions, position);

    return convertView;
  }

  @Override
  public int getItemCount() {
    return getPhotoCount();
  }

}
