/*
 * Backs a three-column photo picker grid. Each cell loads its thumbnail through ImageLoader and
 * reflects the item's isSelect flag in a checkbox and an overlay mark. Tapping the container goes
 * through PhotoRowClickListener to the PhotoSelectCallback given at construction. Tapping the
 * thumbnail opens a full-screen preview through one shared PhotoOpenClickListener. setItems keeps
 * photoPaths in step with the items, so the preview receives the paths in grid order.
 */
package com.veltarex.photo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.ListBaseAdapter;

import java.util.ArrayList;
import java.util.List;

class PhotoGridAdapter extends ListBaseAdapter<PhotoData> {
  /**
   * May be null, in which case PhotoRowClickListener ignores cell clicks.
   */
  private PhotoSelectCallback selectCallback;

  public PhotoGridAdapter(AbsListView gridView, PhotoSelectCallback callback) {
    super(gridView.getContext());
    this.selectCallback = callback;
    // Unlike the other adapters' options, images here fade in over 100 ms.
    displayOptions = new DisplayImageOptions.Builder()
    .showImageOnLoading(new ColorDrawable(Color.TRANSPARENT))
    .cacheInMemory(true).considerExifParams(true)
    .displayer(new FadeInBitmapDisplayer(100))
    .bitmapConfig(Bitmap.Config.RGB_565).build();
    
  }

  @Override
  public int getCount() {
    return getItemCount();
  }

  /**
   * Parallel to the items: index i holds the path of item i. PhotoOpenClickListener relies on this
   * when it uses the tapped position as an index into the list.
   */
  ArrayList<String> photoPaths = new ArrayList<String>();
  @Override
  public void setItems(List<PhotoData> items) {
    super.setItems(items);
    // Cleared first so repeated calls replace the old paths instead of appending to them. items
    // must not be null here, because the loop iterates over it.
    photoPaths.clear();

    for (PhotoData photoData : items) {
      photoPaths.add(photoData.photoFilePath);
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    GridViewHolder holder;
    if (convertView == null) {
      View rootView = LayoutInflater.from(context).inflate(R.layout.adapter_photo_grid, null);
      holder = new GridViewHolder();
      holder.thumbnail = (ImageView) rootView.findViewById(R.id.photo_thumbnail);
      holder.selectMark = (ImageView) rootView.findViewById(R.id.select_mark);
      holder.checkBox = (CheckBox) rootView.findViewById(R.id.record);
      holder.container = (RelativeLayout) rootView.findViewById(R.id.adapter_photo_grid_container);

      // 单元格约占三分之一
      int cellWidth = (context.getResources().getDisplayMetrics().widthPixels - GenericTypeUtils.dp2px(context, 12))
          / 3;
      // The thumbnail and the selection mark are both made square at the cell width. For example,
      // if dp2px returns 36 for 12dp, 1080px gives (1080 - 36) / 3 = 348px.
      android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) holder.thumbnail
          .getLayoutParams();

      android.widget.RelativeLayout.LayoutParams markParams = (android.widget.RelativeLayout.LayoutParams) holder.selectMark
          .getLayoutParams();
      params.width = cellWidth;
      markParams.width = cellWidth;

      params.height = cellWidth;
      markParams.height = cellWidth;
      // 宽等于高
      params.height = cellWidth;

      rootView.setTag(holder);
      convertView = rootView;
    } else {
      holder = (GridViewHolder) convertView.getTag();
    }

    PhotoData item = getItem(position);
    // Stores the position on the thumbnail so the shared click listener can tell which photo was
    // tapped.
    holder.thumbnail.setTag(position);
    // 载入图像
    ImageLoader.getInstance().displayImage(PhotoAlbumLoader.getImageUri(item.photoFilePath),
        holder.thumbnail,
        displayOptions);

    // 选中标记
    holder.checkBox.setChecked(item.isSelect);
    // INVISIBLE rather than GONE keeps the mark's space in the layout.
    holder.selectMark.setVisibility(item.isSelect ? View.VISIBLE : View.INVISIBLE);

    // 行点击事件
    holder.container.setOnClickListener(new PhotoRowClickListener(
        position, PhotoGridAdapter.this, holder.checkBox, holder.selectMark, selectCallback));

    // One listener instance serves every cell and reads the position from the view tag.
    holder.thumbnail.setOnClickListener(imageClickListener);
    return convertView;
  }

  private DisplayImageOptions displayOptions;

  /**
   * This field initialiser runs before the constructor body. Passing this is fine because the
   * listener reads the adapter only when a click happens.
   */
  private View.OnClickListener imageClickListener = new PhotoOpenClickListener(this);
}
