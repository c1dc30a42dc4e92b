/*
 * Moves header and content together by offsetting them vertically. PtrIndicator holds the current
 * offset and the header height, which onLayout also uses to place them. dispatchTouchEvent decides
 * for each gesture whether the children get the events or the frame takes over as a pull. It
 * cancels the child's gesture on takeover and resends a down when a pull is pushed back above
 * zero. On release, onRelease starts a refresh or scrolls back through a Scroller stepped on the
 * view's message queue. status goes INIT → PREPARE when the offset leaves zero, → LOADING on
 * refresh, → COMPLETE on refreshComplete, and back to INIT from PREPARE or COMPLETE once the
 * offset is zero; each change is reported to the PtrUIHandlers.
 */
package g.api.views.pull2refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import g.api.views.pull2refreshview.indicator.PtrIndicator;

/**
 * Pull-to-refresh frame: a header above one content view. Pulling the content down past 1.2 times
 * the header height and letting go starts a refresh; the header stays shown until
 * refreshComplete(). Horizontal drags and children that ask not to be intercepted keep their
 * gesture.
 */
public class PtrFrameLayout extends ViewGroup {

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * Finger movement is divided by this: a 170-pixel drag moves the content 100 pixels.
     */
    private static final float RESISTANCE = 1.7f;
    /**
     * Every animated scroll takes 300 ms, whatever its distance.
     */
    private static final int DURATION_TO_CLOSE = 300;
    /**
     * Roughly one frame at 60 Hz between scroll steps.
     */
    private static final int FRAME_DELAY = 16;

    private View headerView;
    private View contentView;
    private PtrHandler ptrHandler;
    private final List<PtrUIHandler> uiHandlers = new ArrayList<PtrUIHandler>();
    private final PtrIndicator indicator = new PtrIndicator();
    private byte status = PTR_STATUS_INIT;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private boolean underTouch;
    private boolean pulling;
    /**
     * Direction is decided once per gesture, after the movement passes the touch slop.
     */
    private boolean directionDecided;
    private boolean horizontalDrag;
    /**
     * Mirrors a child's requestDisallowInterceptTouchEvent except while pulling; cleared on each
     * down.
     */
    private boolean disallowIntercept;
    /**
     * Set when autoRefresh runs before the header is measured; onLayout then posts the scroll.
     */
    private boolean scrollToHeaderPending;

    private final Scroller scroller;
    private int lastScrollY;
    private int scrollTarget;
    /**
     * Applies the Scroller's progress as changes from lastScrollY, so the scroll moves relative to
     * wherever the offset is, clamped at 0. The last step snaps to scrollTarget so rounding leaves
     * no drift.
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset() && !scroller.isFinished();
            int y = scroller.getCurrY();
            int dy = y - lastScrollY;
            lastScrollY = y;
            if (more) {
                if (dy != 0) {
                    updatePos(Math.max(0, indicator.getCurrentPosY() + dy));
                }
                postDelayed(this, FRAME_DELAY);
            } else {
                updatePos(scrollTarget);
                onScrollFinished();
            }
        }
    };
    /**
     * Skipped if the refresh already ended or a finger is down; release handling then decides the
     * position.
     */
    private final Runnable scrollToHeader = new Runnable() {
        @Override
        public void run() {
            if (status == PTR_STATUS_LOADING && !underTouch) {
                scrollToPos(indicator.getHeaderHeight());
            }
        }
    };

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        // Without a header set in code, the first two children become header and content.
        // Otherwise the first child that isn't the header becomes the content, so a lone child is
        // the content.
        if (headerView == null && count >= 2) {
            headerView = getChildAt(0);
            contentView = getChildAt(1);
        } else {
            for (int i = 0; i < count && contentView == null; i++) {
                if (getChildAt(i) != headerView) {
                    contentView = getChildAt(i);
                }
            }
        }
    }

    public void setHeaderView(View header) {
        // Replaces an earlier header. A header without layout params gets full-width, wrap-content
        // MarginLayoutParams, which onMeasure and onLayout cast to.
        if (headerView != null && headerView != header) {
            removeView(headerView);
        }
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        headerView = header;
        if (header.getParent() != this) {
            addView(header);
        }
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        // Null and duplicate handlers are ignored.
        if (handler != null && !uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    /**
     * Starts a refresh without a pull: the handler's onRefreshBegin runs now and the header
     * scrolls into view.
     */
    public void autoRefresh() {
        // Runs only from idle; a pull or refresh already under way is left alone.
        if (status != PTR_STATUS_INIT) {
            return;
        }
        status = PTR_STATUS_PREPARE;
        // Iterates a copy so a handler may add handlers during its callback.
        for (PtrUIHandler h : new ArrayList<PtrUIHandler>(uiHandlers)) {
            h.onUIRefreshPrepare(this);
        }
        startLoading();
        // A handler that calls refreshComplete inside onRefreshBegin leaves status COMPLETE, and
        // then no scroll to the header starts.
        if (status == PTR_STATUS_LOADING) {
            if (indicator.getHeaderHeight() > 0) {
                scrollToPos(indicator.getHeaderHeight());
            } else {
                // Header height is 0 before the first measure; onLayout picks this up.
                scrollToHeaderPending = true;
            }
        }
    }

    /**
     * Ends the running refresh; the header scrolls away and the frame returns to its idle state.
     */
    public void refreshComplete() {
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        status = PTR_STATUS_COMPLETE;
        scrollToHeaderPending = false;
        for (PtrUIHandler h : new ArrayList<PtrUIHandler>(uiHandlers)) {
            h.onUIRefreshComplete(this);
        }
        // While a finger is down the header stays; on release, onRelease sees COMPLETE and scrolls
        // to 0.
        if (!underTouch) {
            scrollToPos(0);
        }
    }

    private void startLoading() {
        status = PTR_STATUS_LOADING;
        for (PtrUIHandler h : new ArrayList<PtrUIHandler>(uiHandlers)) {
            h.onUIRefreshBegin(this);
        }
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    private void notifyReset() {
        // Resets only at offset 0, and not from LOADING, so a refresh in progress stays LOADING
        // even at offset 0.
        if ((status == PTR_STATUS_PREPARE || status == PTR_STATUS_COMPLETE) && indicator.getCurrentPosY() == 0) {
            status = PTR_STATUS_INIT;
            for (PtrUIHandler h : new ArrayList<PtrUIHandler>(uiHandlers)) {
                h.onUIReset(this);
            }
        }
    }

    private void onRelease() {
        int pos = indicator.getCurrentPosY();
        // A release past the refresh offset during PREPARE starts a refresh and parks at header
        // height. If refreshComplete ran inside the handler, the header scrolls to 0 instead.
        if (status == PTR_STATUS_PREPARE && indicator.isOverOffsetToRefresh()) {
            startLoading();
            scrollToPos(status == PTR_STATUS_LOADING ? indicator.getHeaderHeight() : 0);
        } else if (status == PTR_STATUS_LOADING) {
            // While loading, a pull beyond the header is brought back to header height; a smaller
            // offset is left where it is.
            if (pos > indicator.getHeaderHeight()) {
                scrollToPos(indicator.getHeaderHeight());
            }
        } else {
            scrollToPos(0);
        }
    }

    /**
     * Any running scroll is cancelled first. The Scroller runs from 0 to the distance: offset 180
     * to 0 runs 0..-180, and scrollStep adds each step's change.
     */
    private void scrollToPos(int to) {
        removeCallbacks(scrollStep);
        scroller.forceFinished(true);
        // When no movement is needed, the end-of-scroll check still runs so a reset at 0 isn't
        // missed.
        if (indicator.getCurrentPosY() == to) {
            onScrollFinished();
            return;
        }
        scrollTarget = to;
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, to - indicator.getCurrentPosY(), DURATION_TO_CLOSE);
        postDelayed(scrollStep, FRAME_DELAY);
    }

    private void stopScroll() {
        removeCallbacks(scrollStep);
        scroller.forceFinished(true);
    }

    private void onScrollFinished() {
        if (indicator.getCurrentPosY() == 0) {
            notifyReset();
        }
    }

    private void movePos(float delta) {
        // The fraction of each step is dropped, and the offset can't go below 0.
        int to = indicator.getCurrentPosY() + (int) delta;
        updatePos(Math.max(0, to));
    }

    private void updatePos(int to) {
        int from = indicator.getCurrentPosY();
        int change = to - from;
        if (change == 0) {
            return;
        }
        // Leaving 0 from idle enters PREPARE before the new position is reported.
        if (from == 0 && status == PTR_STATUS_INIT) {
            status = PTR_STATUS_PREPARE;
            for (PtrUIHandler h : new ArrayList<PtrUIHandler>(uiHandlers)) {
                h.onUIRefreshPrepare(this);
            }
        }
        indicator.setCurrentPos(to);
        if (headerView != null) {
            // Views are shifted in place rather than laid out again; onLayout places them at the
            // same offset, so both agree.
            headerView.offsetTopAndBottom(change);
        }
        if (contentView != null) {
            contentView.offsetTopAndBottom(change);
        }
        invalidate();
        for (PtrUIHandler h : new ArrayList<PtrUIHandler>(uiHandlers)) {
            h.onUIPositionChange(this, underTouch, status, indicator);
        }
        // Dragging back to 0 resets at once; without a touch, the reset comes from
        // onScrollFinished.
        if (to == 0 && underTouch) {
            notifyReset();
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        super.requestDisallowInterceptTouchEvent(disallow);
        // During a pull a child's request still goes up the parent chain but is not recorded here,
        // so it cannot take the gesture back mid-pull.
        if (!pulling) {
            disallowIntercept = disallow;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // A disabled frame passes events through, except that a pull already under way carries on.
        if (contentView == null || (!isEnabled() && !pulling)) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            // Each down resets the per-gesture state and stops an animated scroll, so a touch
            // catches the header where it is. The down goes to the children but is consumed here
            // so later events come to this frame.
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                lastY = downY;
                underTouch = true;
                pulling = false;
                directionDecided = false;
                horizontalDrag = false;
                disallowIntercept = false;
                stopScroll();
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = e.getY();
                float dy = y - lastY;
                lastY = y;
                if (pulling) {
                    movePos(dy / RESISTANCE);
                    // Pushing back up past 0 ends the pull and gives the children a fresh down, so
                    // they continue the gesture as their own scroll.
                    if (indicator.getCurrentPosY() == 0 && dy < 0) {
                        pulling = false;
                        sendEvent(e, MotionEvent.ACTION_DOWN);
                    }
                    return true;
                }
                // Once a child disallows interception or the gesture is horizontal, the frame
                // stays out for the rest of the gesture.
                if (horizontalDrag || disallowIntercept) {
                    return super.dispatchTouchEvent(e);
                }
                if (!directionDecided) {
                    float tx = Math.abs(e.getX() - downX);
                    float ty = Math.abs(y - downY);
                    // Within touch slop nothing is decided: with slop 8, a 5 px move still goes to
                    // the children.
                    if (tx < touchSlop && ty < touchSlop) {
                        return super.dispatchTouchEvent(e);
                    }
                    directionDecided = true;
                    // Horizontal wins only when strictly larger and the header is closed; a
                    // diagonal drag with the header open is treated as vertical.
                    if (tx > ty && indicator.getCurrentPosY() == 0) {
                        horizontalDrag = true;
                        return super.dispatchTouchEvent(e);
                    }
                }
                // A pull can continue whenever the header is open. It can start only on a downward
                // move when the handler reports the content at its top, so with no handler nothing
                // starts.
                boolean canPull = indicator.getCurrentPosY() > 0 || (dy > 0 && ptrHandler != null
                        && ptrHandler.checkCanDoRefresh(this, contentView, headerView));
                if (!canPull) {
                    return super.dispatchTouchEvent(e);
                }
                pulling = true;
                // The children get a cancel so they drop their pressed state and scrolling before
                // the frame moves.
                sendEvent(e, MotionEvent.ACTION_CANCEL);
                movePos(dy / RESISTANCE);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                underTouch = false;
                if (pulling) {
                    pulling = false;
                    onRelease();
                    return true;
                }
                // When not pulling but the header is open, for example parked during a refresh or
                // stopped mid-scroll by the down, onRelease settles it as after a pull.
                if (indicator.getCurrentPosY() > 0) {
                    onRelease();
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    /**
     * Sends a copy with the given action to the children, bypassing this frame's own handling; the
     * copy is recycled afterwards.
     */
    private void sendEvent(MotionEvent source, int action) {
        MotionEvent e = MotionEvent.obtain(source);
        e.setAction(action);
        super.dispatchTouchEvent(e);
        e.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The frame's own size comes from super. The header height includes its vertical margins,
        // so an offset of that height shows the header fully.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChildWithMargins(headerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            indicator.setHeaderHeight(headerView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        if (contentView != null) {
            measureChildWithMargins(contentView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = indicator.getCurrentPosY();
        if (headerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            // The header sits above the top by its height and moves down with the offset; at an
            // offset equal to its height it is fully visible.
            int top = getPaddingTop() + lp.topMargin + offset - indicator.getHeaderHeight();
            headerView.layout(left, top, left + headerView.getMeasuredWidth(), top + headerView.getMeasuredHeight());
        }
        if (contentView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin + offset;
            contentView.layout(left, top, left + contentView.getMeasuredWidth(), top + contentView.getMeasuredHeight());
        }
        // The deferred autoRefresh scroll runs once the header has a height.
        if (scrollToHeaderPending && indicator.getHeaderHeight() > 0) {
            scrollToHeaderPending = false;
            post(scrollToHeader);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops posted steps so no scroll or header move runs after detach.
        removeCallbacks(scrollStep);
        removeCallbacks(scrollToHeader);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only MarginLayoutParams are accepted; others are converted by generateLayoutParams,
        // since onMeasure and onLayout cast to that type.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
