/*
 * RecyclerView that reports its touch state to pull-to-refresh code. While unlocked it feeds each
 * dispatched event to a TouchStateHelper whose listener is a RecyclerRefreshForwarder holding this
 * view; while locked the event goes to notifyRefresh instead. Either way normal dispatch follows,
 * so scrolling itself is unaffected.
 */
package com.veltarex.hera.share.ui.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import g.api.tools.TouchStateHelper;

public class MyPTRChildRecyclerView extends RecyclerView {
    private TouchStateHelper touchHelper;
    MyPTRRefreshLayout refreshLayout;
    private boolean locked = false;
    OnRefreshStateListener fatherCallback;

    public MyPTRChildRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    private void setup(Context context) {
        touchHelper = new TouchStateHelper();
        touchHelper.setListener(new RecyclerRefreshForwarder(this));
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * True while the helper sees a gesture in progress.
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
        // The helper or notifyRefresh sees each event before the RecyclerView handles it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Maps ACTION_DOWN to onRefreshStateChanged(true) and ACTION_UP or ACTION_CANCEL to false,
     * each gated on the unlocked flag and a non-null refreshLayout; other actions are ignored.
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
