/*
 * Swipe-menu list that drops touch interception while onRefreshStateChanged(true) holds its lock.
 * Setup attaches a TouchStateHelper using a SwipeListRefreshForwarder, a SwipeHintListener for
 * swipes and a SwipeItemLongClickListener, each given this list.
 */
package com.veltarex.hera.share.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import g.api.tools.TouchStateHelper;
import g.api.views.swipelistview.SwipeMenuListView;

public class MyPTRFatherSwipeListView extends SwipeMenuListView implements
        OnRefreshStateListener {

    private TouchStateHelper touchHelper;
    MyPTRRefreshLayout refreshLayout;
    private boolean locked = false;

    public MyPTRFatherSwipeListView(Context context) {
        super(context);
        setup(context);
    }

    public MyPTRFatherSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public MyPTRFatherSwipeListView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    private void setup(Context context) {
        touchHelper = new TouchStateHelper();
        touchHelper.setListener(new SwipeListRefreshForwarder(this));
        setOnSwipeListener(new SwipeHintListener(this, context));
        setOnItemLongClickListener(new SwipeItemLongClickListener(this));
    }

    public void setRefreshLayout(MyPTRRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        // Returning false while locked lets child views receive the whole gesture; an
        // IllegalArgumentException from the superclass is printed and counted as not intercepting.
        if (!locked) {
            try {
                result = super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void onRefreshStateChanged(boolean refreshing) {
        // True locks and false unlocks; the flag is read on each intercept call.
        this.locked = refreshing;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // While swiping, report that the list can still scroll
        return isSwiping() ? true : super.canScrollVertically(direction);
    }
}
