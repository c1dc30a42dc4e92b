/*
 * ListView that stops intercepting touches while onRefreshStateChanged(true) holds its lock,
 * leaving gestures to its children until false releases it.
 */
package com.veltarex.hera.share.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyPTRFatherListView extends ListView implements OnRefreshStateListener {

    private boolean locked = false;

    public MyPTRFatherListView(Context context) {
        super(context);
    }

    public MyPTRFatherListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        if (!locked) {
            // An IllegalArgumentException from the framework's intercept is printed and treated as
            // no interception.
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
        this.locked = refreshing;
    }
}
