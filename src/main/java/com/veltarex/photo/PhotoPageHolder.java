/*
 * Builds one page of the full-screen viewer: a PhotoView with a progress bar. Taps go to the
 * listener supplied by the caller, and touches drive rotation. rotation and lastAngle are shared
 * state: RotateGestureListener changes rotation, and PhotoRotateTouchListener applies the
 * difference to the view and snaps it on release. loadImage starts an asynchronous load whose
 * completion hides the progress bar.
 */
package com.veltarex.photo;

import android.content.Context;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import g.api.tools.adapter.LayoutHolder;
import g.api.views.photoview.OnPhotoTapListener;
import g.api.views.photoview.PhotoView;
import g.api.views.photoview.gestures.RotateGestureDetector;

class PhotoPageHolder extends LayoutHolder {
  PhotoView photoView;
  ProgressBar progressBar;
  /**
   * Accumulated target angle in degrees. lastAngle is the part already applied to the view, so
   * their difference is the next step to apply.
   */
  float rotation = 0;
  float lastAngle = 0;
  RotateGestureDetector gestureDetector;

  public PhotoPageHolder(Context context, OnPhotoTapListener tapListener) {
    super(context);
    photoView = (PhotoView) findView(R.id.photo_view);
    progressBar = (ProgressBar) findView(R.id.progress_bar);

    photoView.setOnPhotoTapListener(tapListener);
    // The detector is created before the touch listener is installed, because that listener
    // forwards every event to it.
    gestureDetector = new RotateGestureDetector(context, new RotateGestureListener(this));
    photoView.setOnNewTouchListener(new PhotoRotateTouchListener(PhotoPageHolder.this));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.adapter_photo_view;
  }

  protected void loadImage(String filePath, DisplayImageOptions displayOptions,
      int position) {

    // Converts the file path to a loader URI the same way the grids do.
    String url = PhotoAlbumLoader.getImageUri(filePath);
    com.nostra13.universalimageloader.core.ImageLoader
        .getInstance()
        .displayImage(
            url,
            photoView,
            displayOptions,
            new ProgressHideListener(PhotoPageHolder.this));
  }
}
