/*
 * Splits its padded height into equal cells, one per letter, and maps a touch's y to a cell with
 * the same arithmetic onDraw uses to place them. selected is the touched cell, or -1 when none is
 * touched.
 */
package g.api.views.listviewsidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A vertical index of letters beside a list. Touching or sliding over a letter reports it and
 * shows it in the hint view until the finger lifts.
 */
public class ListViewSideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Default index is A to Z, then #; setIndex replaces it and clears the selection.
     */
    private String[] index = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectColor = 0xFF000000;
    private int unSelectColor = 0xFF808080;
    private int selected = -1;
    private TextView hintView;
    private OnTouchingLetterChangedListener listener;

    public ListViewSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setIndex(String[] letters) {
        index = letters;
        selected = -1;
        invalidate();
    }

    public void setSelectColor(int color) {
        selectColor = color;
        invalidate();
    }

    public void setUnSelectColor(int color) {
        unSelectColor = color;
        invalidate();
    }

    public void setTextView(TextView hint) {
        hintView = hint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (index.length == 0) {
            return;
        }
        // Equal share of the padded height per letter: 540 px and 27 letters give 20 px each.
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) index.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < index.length; i++) {
            paint.setColor(i == selected ? selectColor : unSelectColor);
            // Baseline that centres the text in its cell: ascent is negative, so subtracting half
            // the sum of ascent and descent moves the baseline below the cell centre.
            float y = getPaddingTop() + cellHeight * i + cellHeight / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(index[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Handled before the empty-index check, so the hint is hidden even when there are no
        // letters.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            selected = -1;
            if (hintView != null) {
                hintView.setVisibility(INVISIBLE);
            }
            invalidate();
            return true;
        }
        if (index.length == 0) {
            return true;
        }
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The inverse of the drawing layout: with 540 px, 27 letters and y 205, i = 205 / 540 * 27
        // = 10, the letter K.
        int i = (int) ((event.getY() - getPaddingTop()) / height * index.length);
        // Clamped because a slide can go above or below the bar while the finger is still down.
        i = Math.max(0, Math.min(index.length - 1, i));
        // The listener and the hint are updated only when the cell changes, not on every move
        // event.
        if (i != selected) {
            selected = i;
            if (listener != null) {
                listener.onTouchingLetterChanged(index[i]);
            }
            if (hintView != null) {
                hintView.setText(index[i]);
                hintView.setVisibility(VISIBLE);
            }
            invalidate();
        }
        // Always consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
