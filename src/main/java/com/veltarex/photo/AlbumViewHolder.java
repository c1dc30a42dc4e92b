/*
 * Caches an album row's count label, name label and cover image between recycles.
 */
package com.veltarex.photo;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumViewHolder {
  public TextView photoCount;
  public TextView albumName;
  public ImageView cover;
}
