/*
 * Draws the photo through baseMatrix, which fits it inside the padded view at baseRotation,
 * followed by suppMatrix, which holds the user's zoom, pan and rotation; drawMatrix is their
 * product. Every change to suppMatrix goes through checkAndApply, which shifts it so the photo
 * stays centred or edge-to-edge and then sets the image matrix. A new drawable or base rotation
 * resets suppMatrix, and a layout change refits baseMatrix. Touches feed a scale detector and a
 * gesture detector. The parent is barred from intercepting on each down, and that bar is lifted
 * only when a pan reaches a side edge.
 */
package g.api.views.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * ImageView that fits its photo in the view and lets it be pinched (up to 3x), double-tapped to
 * zoom, panned while zoomed, and rotated. A pan that reaches the photo's side edge hands the
 * gesture back to the parent (a ViewPager pages on).
 */
public class PhotoView extends ImageView {

    /**
     * Double tap cycles 1 → 1.75 → 3 → 1. Scales are relative to the fitted size held in
     * baseMatrix.
     */
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3f;
    /**
     * Floor for pinching out; the gesture's end brings the photo back to 1x.
     */
    private static final float MIN_PINCH_SCALE = 0.75f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];
    /**
     * Kept in 0..359 by setAllScaleByRotate90.
     */
    private int baseRotation;
    private OnPhotoTapListener photoTapListener;
    private OnTouchListener newTouchListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView honours setImageMatrix only in MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Zooming in stops once the scale reaches 3x, and zooming out once it reaches
                // 0.75x. The step that crosses the limit is still applied: 2.9 with factor 1.1
                // ends at 3.19.
                if ((factor > 1 && scale < MAX_SCALE) || (factor < 1 && scale > MIN_PINCH_SCALE)) {
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    checkAndApply();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                // Taps outside the drawn photo, such as on the bars around a fitted photo, are not
                // reported. With rect.left 0, width 400 and a tap at x 100, x is 0.25.
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(PhotoView.this, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // The 0.01 tolerance absorbs float error, so a photo already at 1.75 goes on to 3
                // instead of to 1.75 again. Resetting to 1x uses the view centre, not the tap.
                if (scale < MID_SCALE - 0.01f) {
                    zoomTo(MID_SCALE, e.getX(), e.getY());
                } else if (scale < MAX_SCALE - 0.01f) {
                    zoomTo(MAX_SCALE, e.getX(), e.getY());
                } else {
                    zoomTo(1f, getWidth() / 2f, getHeight() / 2f);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning is ignored while a pinch runs, so the two don't both move the photo.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // GestureDetector gives distances as previous minus current, so negating them
                // moves the photo with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndApply();
                RectF rect = getDisplayRect();
                ViewParent parent = getParent();
                if (parent != null && rect != null) {
                    float viewLeft = getPaddingLeft();
                    float viewRight = getWidth() - getPaddingRight();
                    // These checks run after checkAndApply has clamped; an edge within half a
                    // pixel counts as reached. Dragging right (distanceX < 0) with the left edge
                    // at the padding lets the parent take the gesture.
                    boolean atLeftEdge = rect.left >= viewLeft - 0.5f;
                    boolean atRightEdge = rect.right <= viewRight + 0.5f;
                    if ((atLeftEdge && distanceX < 0) || (atRightEdge && distanceX > 0)) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    /**
     * A listener that sees every touch event too, before the zoom handling.
     */
    public void setOnNewTouchListener(OnTouchListener listener) {
        newTouchListener = listener;
    }

    /**
     * Turns the photo by this many degrees (clockwise) about the view's centre.
     */
    public void setRotationBy(float degrees) {
        suppMatrix.postRotate(degrees, getWidth() / 2f, getHeight() / 2f);
        checkAndApply();
    }

    /**
     * Makes a multiple of 90 degrees the photo's resting orientation: the photo is fitted to the
     * view again at that angle, unzoomed.
     */
    public void setAllScaleByRotate90(int degrees) {
        // Normalises negatives too: -90 becomes 270.
        baseRotation = ((degrees % 360) + 360) % 360;
        suppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor sets android:src before this class's fields exist
        if (suppMatrix != null) {
            suppMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // ImageView's constructor sets android:src before this class's fields exist
        if (suppMatrix != null) {
            suppMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Refits baseMatrix when the bounds changed. suppMatrix is kept, and checkAndApply
        // re-clamps it to the new size.
        if (changed) {
            updateBaseMatrix();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (newTouchListener != null) {
            // The listener's return value is ignored, so it cannot consume events.
            newTouchListener.onTouch(this, ev);
        }
        // With no drawable, plain ImageView handling applies and the parent may intercept.
        if (getDrawable() == null) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        // Blocks parent intercepts from the first touch; onScroll lifts the block at a photo edge.
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        // A photo pinched below 1x springs back to 1x, centred, when the fingers lift or the
        // gesture is cancelled.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getScale() < 1f) {
            zoomTo(1f, getWidth() / 2f, getHeight() / 2f);
        }
        // Consumes every event so the detectors see the whole gesture.
        return true;
    }

    private float getScale() {
        suppMatrix.getValues(values);
        // Takes the length of the first column of the 2x2 part, so the scale stays correct after
        // rotation. Scale 2 rotated 90° gives scaleX 0 and skewY 2, and hypot gives 2.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        // Scales relative to the current scale so the result lands on the target: zooming from 1.5
        // to 3 uses factor 2.
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        checkAndApply();
    }

    /**
     * Returns the shared displayRect, which is overwritten on every call.
     */
    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        // A missing drawable, or one without an intrinsic size, has no rectangle, so tap mapping,
        // edge checks and clamping are skipped.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float dw = d.getIntrinsicWidth();
            float dh = d.getIntrinsicHeight();
            // At 90 or 270 degrees the photo's width and height swap for fitting.
            boolean swapped = baseRotation % 180 != 0;
            float rw = swapped ? dh : dw;
            float rh = swapped ? dw : dh;
            float scale = Math.min(viewWidth / rw, viewHeight / rh);
            // Rotating about the drawable centre and then shifting by half the size difference
            // puts the rotated photo's top-left at the origin. A 400x200 drawable at 90° spans x
            // 100..300, y -100..300, and the shift (-100, 100) moves it to 0..200, 0..400.
            baseMatrix.postRotate(baseRotation, dw / 2f, dh / 2f);
            baseMatrix.postTranslate((rw - dw) / 2f, (rh - dh) / 2f);
            // Then the photo is scaled to fit and centred in the padded area. Fitting 200x400 into
            // 1080x1600 uses min(5.4, 4) = 4, giving 800x1600 with 140 on each side.
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate(getPaddingLeft() + (viewWidth - rw * scale) / 2f,
                    getPaddingTop() + (viewHeight - rh * scale) / 2f);
        }
        // Runs even when nothing was fitted, so the view then uses an identity base combined with
        // suppMatrix.
        checkAndApply();
    }

    /**
     * Keeps the photo centred along an axis where it is smaller than the view, and its edges at
     * or beyond the view's where it is larger, then shows it.
     */
    private void checkAndApply() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float left = getPaddingLeft();
            float top = getPaddingTop();
            float viewWidth = getWidth() - left - getPaddingRight();
            float viewHeight = getHeight() - top - getPaddingBottom();
            float dx = 0;
            float dy = 0;
            // Centring example: a 600-wide photo in a 1000-wide view with no padding, at rect.left
            // 100, gives dx = 200 - 100 = 100.
            if (rect.width() <= viewWidth) {
                dx = left + (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > left) {
                dx = left - rect.left;
            } else if (rect.right < left + viewWidth) {
                dx = left + viewWidth - rect.right;
            }
            if (rect.height() <= viewHeight) {
                dy = top + (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > top) {
                dy = top - rect.top;
            } else if (rect.bottom < top + viewHeight) {
                dy = top + viewHeight - rect.bottom;
            }
            // The correction goes into suppMatrix, so it stays in effect for later gestures.
            suppMatrix.postTranslate(dx, dy);
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }
}
