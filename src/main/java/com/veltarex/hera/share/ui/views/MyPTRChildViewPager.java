/*
 * Pager built on MyHandlerViewPager that reports its touch state to pull-to-refresh code. While
 * unlocked each dispatched event goes to a TouchStateHelper whose listener is a
 * PagerRefreshForwarder holding this pager; while locked it goes to notifyRefresh. The pager's own
 * dispatch always runs afterwards, so paging continues either way.
 */
package com.veltarex.hera.share.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import g.api.tools.TouchStateHelper;
import g.api.views.viewpager.MyHandlerViewPager;

public class MyPTRChildViewPager extends MyHandlerViewPager {
    private TouchStateHelper touchHelper;
    MyPTRRefreshLayout refreshLayout;
    private boolean locked = false;
    OnRefreshStateListener fatherCallback;

    public MyPTRChildViewPager(Context context) {
        super(context);
        setup(context);
    }

    public MyPTRChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    private void setup(Context context) {
        touchHelper = new TouchStateHelper();
        touchHelper.setListener(new PagerRefreshForwarder(this));
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Delegates to the helper, which tracks whether a gesture is in progress.
     */
    public boolean isTouching() {
        return touchHelper.isTouching();
    }

    public void setRefreshLayout(MyPTRRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void setMyPTRFatherI(OnRefreshStateListener callback) {
        fatherCallback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!locked) {
            touchHelper.onTouchEvent(ev);
        } else {
            notifyRefresh(ev);
        }
        // Called after the helper or notifyRefresh, so they observe every event first.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Translates ACTION_DOWN to onRefreshStateChanged(true) and ACTION_UP or ACTION_CANCEL to
     * false, each gated on the unlocked flag and a non-null refreshLayout; other actions are
     * ignored.
     */
    private void notifyRefresh(MotionEvent ev) {
        if (refreshLayout != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!locked) {
                        refreshLayout.onRefreshStateChanged(true);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (!locked) {
                        refreshLayout.onRefreshStateChanged(false);
                    }
                    break;
            }
        }
    }
}
