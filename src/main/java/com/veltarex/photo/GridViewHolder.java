/*
 * Caches the thumbnail, selection mark, checkbox and container of a picker grid cell.
 */
package com.veltarex.photo;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class GridViewHolder {
  ImageView thumbnail;
  ImageView selectMark;
  CheckBox checkBox;
  RelativeLayout container;
}
