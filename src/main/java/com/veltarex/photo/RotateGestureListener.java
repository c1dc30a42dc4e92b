/*
 * Rotation gesture callback that subtracts each reported delta from the page holder's accumulated
 * rotation, which PhotoRotateTouchListener then applies to the view.
 */
package com.veltarex.photo;

import g.api.views.photoview.gestures.RotateGestureDetector;
import g.api.views.photoview.gestures.SimpleRotateGestureListener;

class RotateGestureListener extends SimpleRotateGestureListener {
  RotateGestureListener(PhotoPageHolder photoPageHolder) {
    holder = photoPageHolder;
  }

  final PhotoPageHolder holder;

  @Override
  public boolean onRotate(RotateGestureDetector det) {
    holder.rotation -= det.getRotationDelta();
    return true;
  }
}
