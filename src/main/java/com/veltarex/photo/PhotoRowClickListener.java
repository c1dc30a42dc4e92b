/*
 * Click handler bound to one grid cell. It forwards the cell's position, adapter, checkbox and
 * selection mark to a PhotoSelectCallback, so the callback can update both the data and the cell's
 * views.
 */
package com.veltarex.photo;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

class PhotoRowClickListener implements View.OnClickListener {
  private int position;
  private BaseAdapter adapter;
  private PhotoSelectCallback callback;
  private CheckBox checkBox;
  private ImageView imageView;

  public PhotoRowClickListener(int position, BaseAdapter adapter, CheckBox checkBox,
      ImageView selectMark, PhotoSelectCallback callback) {
    this.position = position;
    this.adapter = adapter;
    this.checkBox = checkBox;
    imageView = selectMark;
    this.callback = callback;
  }

  @Override
  public void onClick(View v) {
    // With a null callback the click does nothing.
    if (callback != null) {
      callback.onPhotoToggled(v, position, adapter, checkBox, imageView);
    }
  }
}
