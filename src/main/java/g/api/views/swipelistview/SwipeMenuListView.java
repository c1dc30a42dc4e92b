/*
 * Tracks each touch gesture itself to tell a horizontal row swipe from vertical list scrolling,
 * and moves the row under the finger through SwipeMenuLayout's offset. onDown records the start
 * point and the touched row, decideDirection picks the axis once the finger passes the touch slop,
 * and onTouchEvent then moves the row and, on release, snaps it open or shut. One row at a time is
 * kept in openRow; a touch outside its menu closes it and consumes the rest of that gesture.
 * setAdapter wraps any adapter so each row view comes back inside a SwipeMenuLayout.
 */
package g.api.views.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * ListView whose rows open a menu on their right when swiped left. The menu of each view type is
 * built by the SwipeMenuCreator; a SwipeListAdapter's isSwipeEnabled decides per row. A row's menu
 * closes when another row is touched or after an item click that returns false.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Axis chosen for the current gesture: none yet, horizontal or vertical.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_X = 1;
    private static final int STATE_Y = 2;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private SwipeListener swipeListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int startOffset;
    private int touchState = STATE_NONE;
    /**
     * Set when a down only closed an open menu; every later event of that gesture is consumed and
     * ignored.
     */
    private boolean swallowGesture;
    /**
     * Row under the finger at the last down, or null.
     */
    private SwipeMenuLayout touchRow;
    /**
     * Row last opened by a swipe or by handleLongClick; it may have closed since, so the checks
     * also ask isOpen.
     */
    private SwipeMenuLayout openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Distance in pixels a finger must move before the gesture counts as a swipe or a scroll.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setOnSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    /**
     * True while a row follows a horizontal drag.
     */
    public boolean isSwiping() {
        return touchState == STATE_X;
    }

    /**
     * Opens the menu of the row at this list position, as a swipe would.
     */
    public void handleLongClick(int position) {
        // Adapter position minus the first visible position gives the child index; a position that
        // is off screen yields null, and nothing happens.
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child instanceof SwipeMenuLayout && ((SwipeMenuLayout) child).canSwipe()) {
            SwipeMenuLayout row = (SwipeMenuLayout) child;
            // The previously opened row is closed first, so only the new row's menu slides open.
            if (openRow != null && openRow != row && openRow.isOpen()) {
                openRow.smoothClose();
            }
            openRow = row;
            row.smoothOpen();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        setAdapter(adapter, false);
    }

    /**
     * @param menuPerViewType true to give each row the menu of its item view type
     *                        (SwipeMenu.getViewType()); false builds every menu with view type 0
     */
    public void setAdapter(ListAdapter adapter, boolean menuPerViewType) {
        // Null passes through unwrapped, so the list can be cleared.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter, menuPerViewType));
    }

    void onMenuItemClick(SwipeMenuLayout row, int index) {
        // With no listener, or with one that returns false, the menu closes after the click.
        boolean keepOpen = menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        if (!keepOpen) {
            row.smoothClose();
        }
    }

    void onRowStateChanged(SwipeMenuLayout row, boolean open) {
        if (swipeListener == null) {
            return;
        }
        if (open) {
            swipeListener.onSwipeOpened(row.position);
        } else {
            swipeListener.onSwipeClosed(row.position);
        }
    }

    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        touchState = STATE_NONE;
        swallowGesture = false;
        int position = pointToPosition((int) downX, (int) downY);
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        // A down outside any row, or on a child that is not a SwipeMenuLayout, leaves touchRow
        // null.
        touchRow = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        if (openRow != null && openRow.isOpen()) {
            // The visible part of the menu starts at the row width minus the offset: width 400
            // with offset 144 means an x of 256 or more hits the menu.
            boolean onOpenMenu = openRow == touchRow && downX >= touchRow.getWidth() - touchRow.getOffset();
            if (!onOpenMenu) {
                // a touch anywhere but on the open menu only closes it
                openRow.smoothClose();
                swallowGesture = true;
            }
        }
        // Remembered so that a drag on an already open row continues from its current offset.
        startOffset = touchRow == null ? 0 : touchRow.getOffset();
    }

    private void decideDirection(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // Vertical wins only once it passes the slop and exceeds dx; a diagonal move such as dx 20
        // and dy 15 with slop 8 goes horizontal if the row can swipe.
        if (dy > touchSlop && dy > dx) {
            touchState = STATE_Y;
        } else if (dx > touchSlop && touchRow != null && touchRow.canSwipe()) {
            touchState = STATE_X;
            openRow = touchRow;
            // Keeps ancestors from taking over the horizontal drag.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // A cancel sent through ListView's own handling clears the pressed row and any click
            // or long press the down had started.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                onDown(ev);
                boolean intercept = super.onInterceptTouchEvent(ev);
                // Intercepting a swallowed down keeps the row's children from seeing any part of
                // that gesture.
                return swallowGesture || intercept;
            }
            case MotionEvent.ACTION_MOVE:
                if (touchState == STATE_NONE) {
                    decideDirection(ev);
                }
                if (touchState == STATE_X) {
                    // Once the gesture is horizontal the ListView takes the events, and the
                    // children receive a cancel.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (swallowGesture) {
                    // Claiming the down makes the rest of the gesture arrive here, where it is
                    // dropped.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (swallowGesture) {
                    return true;
                }
                if (touchState == STATE_NONE) {
                    decideDirection(ev);
                }
                if (touchState == STATE_X) {
                    // Dragging left raises the offset: startOffset 0, downX 300 and x 200 give
                    // swipeTo(100).
                    touchRow.swipeTo(startOffset + (int) (downX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swallowGesture) {
                    swallowGesture = false;
                    return true;
                }
                if (touchState == STATE_X) {
                    touchState = STATE_NONE;
                    SwipeMenuLayout row = touchRow;
                    // Snaps open past half the menu: with menuWidth 144, offset 80 opens (160 >
                    // 144) and offset 72 closes.
                    if (row.getOffset() * 2 > row.getMenuWidth()) {
                        row.smoothOpen();
                    } else {
                        row.smoothClose();
                    }
                    return true;
                }
                // A vertical or undecided gesture is handed back to ListView as usual.
                touchState = STATE_NONE;
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Passes every call through to the wrapped adapter except getView, which wraps each row view.
     */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;
        private final boolean menuPerViewType;

        MenuAdapter(ListAdapter adapter, boolean menuPerViewType) {
            this.adapter = adapter;
            this.menuPerViewType = menuPerViewType;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout row;
            // a recycled row keeps its menu, so it is reused only for an item of the same menu type
            if (convertView instanceof SwipeMenuLayout && (!menuPerViewType
                    || ((SwipeMenuLayout) convertView).menu.getViewType() == adapter.getItemViewType(position))) {
                row = (SwipeMenuLayout) convertView;
                // A recycled row can no longer stand for the open one.
                if (row == openRow) {
                    openRow = null;
                }
                // Snaps the recycled row shut before it shows a new item; if this fires
                // onSwipeClosed, it reports the old position, because position is set afterwards.
                row.closeNow();
                row.setContentView(adapter.getView(position, row.getContentView(), parent));
            } else {
                // Menus are built once per new row; without a creator the menu stays empty, and
                // the row cannot swipe.
                SwipeMenu menu = new SwipeMenu(getContext(), menuPerViewType ? adapter.getItemViewType(position) : 0);
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new SwipeMenuLayout(SwipeMenuListView.this, adapter.getView(position, null, parent), menu);
            }
            row.position = position;
            // Recomputed on every bind; adapters other than SwipeListAdapter allow swiping on
            // every row.
            row.swipeEnabled = !(adapter instanceof SwipeListAdapter) || ((SwipeListAdapter<?>) adapter).isSwipeEnabled(position);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
