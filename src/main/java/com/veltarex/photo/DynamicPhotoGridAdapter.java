/*
 * Drives an editable photo grid made of the picked photos followed, while the grid is not full, by
 * one extra add cell. getCount, getItemViewType and isFull together decide whether that trailing
 * cell exists: when it does, its index equals getItemCount() and the photo cells fill the indices
 * below it. Both cell types inflate the same layout and are made square, with the width computed
 * once from the screen and cached in itemWidth. Each photo cell's remove button gets a listener
 * bound to the cell's current position, which removes that item from the adapter.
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
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import g.api.tools.GenericTypeUtils;
import g.api.views.dynamicgridview.DynamicGridAdapterBase;

/** 可扩展的相片列表适配器(采用ViewType) */
class DynamicPhotoGridAdapter extends DynamicGridAdapterBase<PhotoData> {
  /** 最大数量 */
  private int maxCount = 50;
  /** item宽度 */
  private int itemWidth = 0;
  /** 强制视为已满 */
  private boolean forceFull = false;

  public DynamicPhotoGridAdapter(AbsListView view) {
    super(view.getContext(), 4);
    displayOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(new ColorDrawable(Color.TRANSPARENT))
        .cacheInMemory(true).considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565).build();
  }

  /** 设置最大数量 */
  public void setMaxCount(int count) {
    // Values outside 1..50 are ignored and the previous limit stays, so setMaxCount(80) leaves the
    // limit unchanged.
    if (count > 0 && count <= 50) {
      maxCount = count;
    }
  }

  /** 是否已达最大数量 */
  public boolean isFull() {
    // An empty adapter counts as full only when forceFull is set. Otherwise the grid is full once
    // the item count reaches maxCount, for example 9 of 9.
    return (hasItems() && getItemCount() >= maxCount) || forceFull;
  }

  /** 强制视为已满 */
  public void setForceFull(boolean forceFull) {
    // When true, the add cell disappears no matter how many items there are.
    this.forceFull = forceFull;
  }

  /** 设置Item宽度 */
  public void setItemWidth(int width) {
    // A value of zero or less makes getView compute the width from the screen the first time it
    // inflates a cell.
    itemWidth = width;
  }

  @Override
  public int getCount() {
    // Adds one slot for the add cell when not full. With a limit of 9, 3 photos give 4 cells and 9
    // photos give 9 cells.
    return isFull() ? getItemCount()
        : getItemCount() + 1;
  }

  /**
   * View类型为2种, 0是'+'号, 用于添加图片; 1是已选图片
   */
  @Override
  public int getItemViewType(int position) {
    // With no items, position 0 is the add cell. If forceFull is also set, the count is zero and
    // no cell is requested at all.
    if (hasItems()) {
      // 未满时最后一格显示加号
      return (!isFull() && position == getItemCount()) ? 0 : 1;
    }
    return 0;
  }

  @Override
  public int getViewTypeCount() {
    // Two types let the list recycle add cells and photo cells separately, so a convertView passed
    // to either branch below came from that same type.
    return 2;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    int type = getItemViewType(position);
    DeleteGridHolder holder;
    switch (type) {
      case 0:
        // + ---------------------------------------
        if (convertView == null) {
          holder = new DeleteGridHolder();
          View rootView = LayoutInflater.from(context)
              .inflate(R.layout.adapter_delete_grid, null);
          holder.thumbnail = (ImageView) rootView
              .findViewById(R.id.grid_photo);
          holder.deleteButton = (ImageView) rootView
              .findViewById(R.id.delete_button);
          // 设置图标
          holder.thumbnail.setImageDrawable(GenericTypeUtils.createStateDrawable(
              context.getResources().getDrawable(
                  R.drawable.publish_send),
              context.getResources().getDrawable(
                  R.drawable.publish_send_selected)));
          // The add cell never shows a remove button.
          holder.deleteButton.setVisibility(View.GONE);

          // 宽高一样
          if (itemWidth <= 0) {
            // Screen width minus 46dp, split in three and cached for all later cells. For example,
            // if dp2px returns 138 for 46dp, 1080px gives (1080 - 138) / 3 = 314px.
            itemWidth = (context.getResources().getDisplayMetrics().widthPixels - GenericTypeUtils
                .dp2px(context, 46)) / 3;
          }
          RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.thumbnail
              .getLayoutParams();
          // Height is set equal to width to make the cell square. The cast requires the
          // thumbnail's parent in the layout to be a RelativeLayout.
          params.width = itemWidth;
          params.height = itemWidth;

          rootView.setTag(holder);
          convertView = rootView;
        } else {
          // A recycled add cell already has its icon, hidden button and size, so nothing is
          // rebound.
          holder = (DeleteGridHolder) convertView.getTag();
        }
        break;

      default:
        // 显示图片
        PhotoData item = getItem(position);

        if (convertView == null) {
          holder = new DeleteGridHolder();
          View rootView = LayoutInflater.from(context)
              .inflate(R.layout.adapter_delete_grid, null);
          holder.thumbnail = (ImageView) rootView
              .findViewById(R.id.grid_photo);
          holder.deleteButton = (ImageView) rootView
              .findViewById(R.id.delete_button);
          // Set when the cell is inflated; recycled photo cells keep it visible because add cells
          // never reach this branch.
          holder.deleteButton.setVisibility(View.VISIBLE);

          // 宽高相等
          if (itemWidth <= 0) {
            // Same cached width as the add cell, so both cell types line up at the same size.
            itemWidth = (context.getResources().getDisplayMetrics().widthPixels - GenericTypeUtils
                .dp2px(context, 46)) / 3;
          }
          RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.thumbnail
              .getLayoutParams();
          params.width = itemWidth;
          params.height = itemWidth;

          rootView.setTag(holder);
          convertView = rootView;
        } else {
          holder = (DeleteGridHolder) convertView.getTag();
        }

        // A fresh listener is attached on every bind, so the position it captures follows the
        // cell's current position rather than the one the cell was created for.
        holder.deleteButton
            .setOnClickListener(new RemovePhotoClickListener(
                DynamicPhotoGridAdapter.this, position));
        // The thumbnail is reloaded on each bind, so a recycled cell shows the photo for its new
        // position.
        ImageLoader.getInstance().displayImage(
            PhotoAlbumLoader.getImageUri(item.photoFilePath),
            holder.thumbnail,
            displayOptions);
        break;
    }

    return convertView;
  }

  /**
   * Assigned in the constructor; holds the same settings as the album list options.
   */
  private DisplayImageOptions displayOptions;
}
