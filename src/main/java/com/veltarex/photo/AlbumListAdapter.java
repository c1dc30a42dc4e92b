/*
 * Binds album entries to the rows of a list. Each row shows the album name, a photo count with a 张
 * suffix, and a cover image loaded asynchronously through the shared ImageLoader from the album's
 * first photo. Rows are recycled through an AlbumViewHolder stored as the view tag, so inflation
 * and view lookups happen only when no convertView is supplied.
 */
package com.veltarex.photo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import g.api.tools.adapter.ListBaseAdapter;

/** 相册列表适配器 */
class AlbumListAdapter extends ListBaseAdapter<PhotoAlbumData> {
  /**
   * Built once in the constructor and reused for every row: transparent while loading, cached in
   * memory, EXIF orientation applied, and decoded as RGB_565 at 2 bytes per pixel instead of 4.
   */
  private DisplayImageOptions displayOptions;

  /**
   * Only the list's context is taken from the view; the list itself is not kept.
   */
  public AlbumListAdapter(AbsListView listView) {
    super(listView.getContext());
    displayOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(new ColorDrawable(Color.TRANSPARENT))
        .cacheInMemory(true).considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565).build();
  }

  @Override
  public int getCount() {
    return getItemCount();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    AlbumViewHolder holder;
    if (convertView == null) {
      holder = new AlbumViewHolder();
      // Inflated with a null parent, so the layout_* attributes on the XML root are not resolved
      // against the list.
      View rootView = LayoutInflater.from(context).inflate(R.layout.adapter_photo_album, null);
      holder.cover = (ImageView) rootView.findViewById(R.id.photo_thumbnail);
      holder.albumName = (TextView) rootView.findViewById(R.id.album_name);
      holder.photoCount = (TextView) rootView.findViewById(R.id.photo_count);
      rootView.setTag(holder);
      convertView = rootView;
    } else {
      holder = (AlbumViewHolder) convertView.getTag();
    }

    // 设置相册图片
    PhotoAlbumData item = getItem(position);
    holder.albumName.setText(item.albumName);
    // The count is the size of the album's photo list, so 12 entries show as 12张.
    holder.photoCount.setText(item.datas.size() + "张");
    // 应用ImageLoader
    String url = PhotoAlbumLoader
        .getImageUri(item.firstData.photoFilePath);
    // The cover always comes from firstData, so every album bound here needs firstData set.
    ImageLoader.getInstance().displayImage(url, holder.cover, displayOptions);
    return convertView;
  }
}
