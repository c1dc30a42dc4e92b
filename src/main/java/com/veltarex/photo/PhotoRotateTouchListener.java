/*
 * Touch handler for a viewer page. It turns the PhotoView as the user rotates, then snaps the
 * angle to a multiple of 90 degrees when the finger lifts or the gesture is cancelled. It shares
 * rotation and lastAngle with RotateGestureListener through the holder.
 */
package com.veltarex.photo;

import android.view.MotionEvent;
import android.view.View;

class PhotoRotateTouchListener implements
    View.OnTouchListener {
  final PhotoPageHolder holder;

  PhotoRotateTouchListener(PhotoPageHolder holder) {
    this.holder = holder;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // The detector runs first, so rotation already includes this event's change before the delta
    // is applied.
    holder.gestureDetector.onTouchEvent(event);
    holder.photoView.setRotationBy(holder.rotation - holder.lastAngle);
    holder.lastAngle = holder.rotation;
    switch (event.getAction()) {
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // 松手后对齐到最近的90度
        int z = (int) (holder.rotation / 90);
        double cz = holder.rotation - z * 90;
        if (Math.abs(cz) > 45) {
          z = z + (cz >= 0 ? 1 : -1);
        }
        holder.rotation = z * 90;
        holder.photoView.setRotationBy(holder.rotation - holder.lastAngle);
        // Receives the total snapped angle, not the step just applied.
        holder.photoView.setAllScaleByRotate90(z * 90);
        holder.lastAngle = holder.rotation;
        break;
    }
    return true;
  }
}
