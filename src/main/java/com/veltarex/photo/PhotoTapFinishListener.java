/*
 * Photo tap handler that finishes the activity held by the pager adapter, so a tap on a photo
 * closes the viewer.
 */
package com.veltarex.photo;

import android.view.View;

import g.api.views.photoview.OnPhotoTapListener;

class PhotoTapFinishListener implements
    OnPhotoTapListener {
  final PhotoPagerAdapter adapter;

  PhotoTapFinishListener(PhotoPagerAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onPhotoTap(View view, float x, float y) {
    adapter.activity.finish();
  }
}
