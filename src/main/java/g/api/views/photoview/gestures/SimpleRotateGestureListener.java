package g.api.views.photoview.gestures;

/**
 * Receives the rotation of a two-finger gesture.
 */
public class SimpleRotateGestureListener {

    /**
     * @return true when the delta was used, so the next delta is measured from here
     */
    public boolean onRotate(RotateGestureDetector detector) {
        return false;
    }
}
