/*
 * Tracks the angle of the line from the first pointer to the second. Tracking starts when a second
 * finger lands and stops when a finger lifts leaving one, or when the gesture ends. Each move
 * reports the change to the listener.
 */
package g.api.views.photoview.gestures;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Measures how far the line through the first two fingers turns. getRotationDelta is positive
 * for a counter-clockwise turn on screen.
 */
public class RotateGestureDetector {

    private final SimpleRotateGestureListener listener;
    private boolean inProgress;
    private double prevAngle;
    private float rotationDelta;

    public RotateGestureDetector(Context context, SimpleRotateGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a measurement; a third finger leaves the reference
                // angle alone.
                if (event.getPointerCount() == 2) {
                    prevAngle = angle(event);
                    rotationDelta = 0;
                    inProgress = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() >= 2) {
                    double angle = angle(event);
                    double delta = Math.toDegrees(prevAngle - angle);
                    // Wraps the delta into -180..180 so crossing atan2's ±π seam gives a small
                    // delta: going from 179° to -179° gives 358, wrapped to -2.
                    if (delta > 180) {
                        delta -= 360;
                    } else if (delta < -180) {
                        delta += 360;
                    }
                    rotationDelta = (float) delta;
                    // The reference angle advances only when the listener uses the delta, so
                    // unused turns add up into the next delta.
                    if (listener.onRotate(this)) {
                        prevAngle = angle;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    inProgress = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                break;
        }
        return true;
    }

    /**
     * Uses pointer indices 0 and 1, so with more fingers only the first two count.
     */
    private static double angle(MotionEvent event) {
        return Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
    }

    /**
     * Degrees turned since the last used onRotate call.
     */
    public float getRotationDelta() {
        return rotationDelta;
    }
}
