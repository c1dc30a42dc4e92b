/*
 * Holds a grid cell's image and remove button, used by both cell types.
 */
package com.veltarex.photo;

import android.widget.ImageView;

/** 使用以下属性的视图 */
class DeleteGridHolder {
  ImageView thumbnail;
  ImageView deleteButton;
}
