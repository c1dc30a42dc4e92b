/*
 * Contract for toggling a photo's selection from a grid cell, given the clicked view, its
 * position, the adapter, and the cell's checkbox and mark.
 */
package com.veltarex.photo;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

/** 图片选择事件处理接口 */
interface PhotoSelectCallback {
  void onPhotoToggled(View rootView, int position, BaseAdapter adapter, CheckBox checkBox,
      ImageView selectMartk);
}
