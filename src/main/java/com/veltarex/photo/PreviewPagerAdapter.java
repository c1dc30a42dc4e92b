/*
 * Supplies preview pages for a ViewPager, each a PhotoView that loads one PhotoData's file through
 * ImageLoader. Pages are recycled through a PreviewViewHolder kept in the view tag. The photo list
 * is set separately from construction, so the count stays zero until setPhotos receives a
 * non-empty list.
 */
package com.veltarex.photo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import g.api.views.photoview.PhotoView;
import g.api.views.viewpager.PagerAdapterBase;

import java.util.List;

/** 和适配器间的桥梁,主要提供UIL的图片加载配置 */
class PreviewPagerAdapter extends PagerAdapterBase {
  /**
   * Kept only for its context when inflating pages.
   */
  private ViewPager viewPager;
  private DisplayImageOptions displayOptions;
  /**
   * Stored as given by setPhotos, so later changes to the list appear on the next count or bind.
   */
  private List<PhotoData> photos;

  /**
   * 初始化适配器
   * 
   * @param viewPager 上游的ViewPager
   */
  public PreviewPagerAdapter(ViewPager viewPager) {
    this.viewPager = viewPager;
    displayOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(new ColorDrawable(Color.TRANSPARENT))
        .cacheInMemory(true).considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565).build();
  }

  /**
   * 设置数据源
   * 
   * @param photos 设置的数据源
   */
  public void setPhotos(List<PhotoData> photos) {
    this.photos = photos;
  }

  /** 是否有图片 */
  public boolean hasPhotos() {
    return photos != null && photos.size() > 0;
  }

  /** 图片数量 */
  public int getPhotoCount() {
    return hasPhotos() ? photos.size() : 0;
  }

  /** 通过位置获取图片数据 */
  public PhotoData getPhotoData(int position) {
    // Positions must be below getPhotoCount().
    return photos.get(position);
  }

  @Override
  public View getView(int position, View convertView,
      ViewGroup parent) {
    PreviewViewHolder holder;
    if (convertView == null) {
      holder = new PreviewViewHolder();
      // Passing parent resolves the root's layout params, and false leaves attaching the view to
      // the caller.
      View rootView = LayoutInflater.from(viewPager.getContext()).inflate(
          R.layout.adapter_photo_view, parent, false);
      holder.photoView = (PhotoView) rootView.findViewById(R.id.photo_view);
      rootView.setTag(holder);
      convertView = rootView;
    } else {
      holder = (PreviewViewHolder) convertView.getTag();
    }

    // Reloaded on every bind, so a recycled page shows the photo for its new position.
    ImageLoader.getInstance().displayImage(
        PhotoAlbumLoader.getImageUri(getPhotoData(position).photoFilePath),
        holder.photoView,
        displayOptions);

    return convertView;
  }

  @Override
  public int getItemCount() {
    return getPhotoCount();
  }
}
