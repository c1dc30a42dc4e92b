/*
 * Remove button handler for the dynamic grid that drops the item at the captured position from the
 * adapter.
 */
package com.veltarex.photo;

import android.view.View;

class RemovePhotoClickListener implements View.OnClickListener {
  RemovePhotoClickListener(DynamicPhotoGridAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  final DynamicPhotoGridAdapter adapter;
  /**
   * Fixed when the listener is created; getView creates a new listener on each bind, so it matches
   * the cell.
   */
  final int position;

  @Override
  public void onClick(View v) {
    // 移除相对应的图片
    adapter.removeItem(adapter.getItem(position));
  }
}
