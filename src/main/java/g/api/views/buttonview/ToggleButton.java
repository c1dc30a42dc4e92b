/*
 * State lives in one flag that only setToggle changes, and setToggle redraws and notifies; the
 * default size is 50 by 30 dp.
 */
package g.api.views.buttonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round knob. A tap asks the click listener
 * first and toggles only if it agrees; every change, by tap or by setToggleOn/setToggleOff,
 * is reported to the change listener.
 */
public class ToggleButton extends View {

    private static final int ON_COLOR = 0xFF09BB07;
    private static final int OFF_COLOR = 0xFFE5E5E5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean toggleOn;
    private OnToggleChangeListener changeListener;
    private OnToggleClickListener clickListener;

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so taps reach performClick, where the toggle happens.
        setClickable(true);
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    public void setToggleOn() {
        setToggle(true);
    }

    public void setToggleOff() {
        setToggle(false);
    }

    private void setToggle(boolean on) {
        // The listener fires even when the new state equals the old one, e.g. setToggleOn on a
        // switch that is already on.
        toggleOn = on;
        invalidate();
        if (changeListener != null) {
            changeListener.onToggleChanged(this, on);
        }
    }

    public void setOnToggleChanged(OnToggleChangeListener listener) {
        changeListener = listener;
    }

    public void setOnToggleClick(OnToggleClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean performClick() {
        // With no click listener every tap toggles; a listener returning false vetoes the toggle,
        // but the normal click handling below still runs.
        if (clickListener == null || clickListener.onToggleClick(this)) {
            setToggle(!toggleOn);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the spec forces a size: at density 2 an
        // unconstrained switch is 100 by 60 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the height, so the track's ends are semicircles and the knob follows their curve.
        float radius = height / 2;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(toggleOn ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The knob radius is cut by a fifteenth of the height, leaving a ring of track around it:
        // height 60 gives radius 30 and knob radius 26.
        float inset = height / 15;
        float cx = toggleOn ? rect.right - radius : rect.left + radius;
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, rect.centerY(), radius - inset, paint);
    }
}
