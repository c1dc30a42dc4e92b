package g.api.tools;

import android.view.MotionEvent;

/**
 * Follows a view's touches: a gesture starting on it reports true, its end or cancel false.
 */
public class TouchStateHelper {

    private StateListener listener;
    private boolean touching;

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setTouching(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setTouching(false);
                break;
        }
        return touching;
    }

    /**
     * True while a gesture on the child is in progress, so the child is the one handling it.
     */
    public boolean isTouching() {
        return touching;
    }

    private void setTouching(boolean touching) {
        if (this.touching != touching) {
            this.touching = touching;
            if (listener != null) {
                listener.onStateChange(touching);
            }
        }
    }
}
