/*
 * Keeps child views only for positions leftIndex + 1 to rightIndex - 1 and moves that window on
 * each layout pass. Touch changes nextX, directly on scroll or through the Scroller on fling;
 * onLayout then clamps nextX, drops views that left the view, adds views for newly exposed
 * positions and shifts every child by the difference from currentX. While a fling runs, layout is
 * requested again each frame.
 */
package g.api.views.horizontalListView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * A list laid out left to right that scrolls and flings horizontally. Only the views in sight
 * exist; views scrolled out are reused for the next ones.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    /**
     * Milliseconds between relayout passes while the scroller is still running.
     */
    private static final int FRAME_DELAY = 16;

    private ListAdapter adapter;
    /**
     * Position just left of the first child; -1 means the first child is position 0.
     */
    private int leftIndex = -1;
    /**
     * Next position to add on the right, one past the last child.
     */
    private int rightIndex;
    /**
     * Scroll offset the children are laid out for; nextX is the target that the next layout pass
     * moves to.
     */
    private int currentX;
    private int nextX;
    /**
     * Largest scroll offset, unbounded until the last item has been added and its right edge is
     * known.
     */
    private int maxX = Integer.MAX_VALUE;
    /**
     * Left coordinate of the first child, zero or negative once views have scrolled out on the
     * left.
     */
    private int displayOffset;
    private boolean dataChanged;
    private final LinkedList<View> recycled = new LinkedList<View>();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Rect hitRect = new Rect();

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            reset();
            invalidate();
            requestLayout();
        }
    };

    private final Runnable relayout = new Runnable() {
        @Override
        public void run() {
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Claims the gesture from a scrolling parent once the motion is mostly horizontal.
                if (Math.abs(distanceX) > Math.abs(distanceY) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // distanceX is positive when the finger moves left, which raises the offset and
                // moves the content left.
                nextX += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a leftward fling, with negative velocity, must raise
                // the offset; the Scroller keeps the result between 0 and maxX.
                scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(hitRect);
                    if (hitRect.contains((int) e.getX(), (int) e.getY())) {
                        // Child i shows position leftIndex + 1 + i, since the first child is one
                        // past leftIndex.
                        int position = leftIndex + 1 + i;
                        performItemClick(child, position, adapter.getItemId(position));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void reset() {
        for (int i = 0; i < getChildCount(); i++) {
            recycle(getChildAt(i));
        }
        removeAllViewsInLayout();
        leftIndex = -1;
        rightIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
    }

    private void recycle(View view) {
        // Views are pooled only when the adapter has one view type, so a reused view fits any
        // position.
        if (adapter != null && adapter.getViewTypeCount() == 1) {
            recycled.offer(view);
        }
    }

    private View obtainView(int position) {
        View view = adapter.getView(position, recycled.poll(), this);
        LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        int height = getHeight() > 0 ? getHeight() - getPaddingTop() - getPaddingBottom() : 0;
        // An explicit height is exact, MATCH_PARENT fills the height available and WRAP_CONTENT is
        // capped by it; before the first layout the height is unconstrained.
        int heightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : height > 0 ? MeasureSpec.makeMeasureSpec(height, lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without an exact height, the first item's measured height plus padding sets this view's
        // height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            View first = obtainView(0);
            int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            recycle(first);
            setMeasuredDimension(getMeasuredWidth(), resolveSize(height, heightMeasureSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // reset clears nextX, so the old offset is saved and put back to keep the scroll
            // position after a data change.
            int oldX = currentX;
            reset();
            nextX = oldX;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        // dx is how far the children move: scrolling from 0 to 30 gives dx -30, shifting every
        // child 30 px left.
        int dx = currentX - nextX;
        removeHiddenViews(dx);
        fillList(dx);
        positionViews(dx);
        currentX = nextX;
        if (!scroller.isFinished()) {
            postDelayed(relayout, FRAME_DELAY);
        }
    }

    private void fillList(int dx) {
        int rightEdge = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : 0;
        while (rightEdge + dx < getWidth() && rightIndex < adapter.getCount()) {
            View child = obtainView(rightIndex);
            addViewInLayout(child, -1, child.getLayoutParams(), true);
            rightEdge += child.getMeasuredWidth();
            if (rightIndex == adapter.getCount() - 1) {
                // Once the last item is placed, maxX is the offset at which its right edge meets
                // the view's right edge, or 0 if all items fit: currentX 0, rightEdge 1200 and
                // width 1080 give 120.
                maxX = Math.max(0, currentX + rightEdge - getWidth());
            }
            rightIndex++;
        }
        int leftEdge = getChildCount() > 0 ? getChildAt(0).getLeft() : 0;
        // Refills on the left when scrolling back, prepending views and moving displayOffset left
        // by each width so the existing children keep their place.
        while (leftEdge + dx > 0 && leftIndex >= 0) {
            View child = obtainView(leftIndex);
            addViewInLayout(child, 0, child.getLayoutParams(), true);
            leftEdge -= child.getMeasuredWidth();
            displayOffset -= child.getMeasuredWidth();
            leftIndex--;
        }
    }

    private void removeHiddenViews(int dx) {
        View child = getChildAt(0);
        // A child whose right edge will be at or left of 0 after the shift is dropped, and
        // displayOffset moves to the next child's left edge.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            recycle(child);
            removeViewInLayout(child);
            leftIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycle(child);
            removeViewInLayout(child);
            rightIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionViews(int dx) {
        if (getChildCount() == 0) {
            return;
        }
        // Children are placed end to end from displayOffset, so only the first child's position is
        // tracked.
        displayOffset += dx;
        int left = displayOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(left, getPaddingTop(), left + width, getPaddingTop() + child.getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // Children get the event first; the detector sees every event too, so scrolls and taps
        // work over clickable children.
        return gestureDetector.onTouchEvent(ev) || handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(relayout);
    }
}
