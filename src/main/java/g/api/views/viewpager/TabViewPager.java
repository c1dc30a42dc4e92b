/*
 * A ViewPager whose drag paging can be switched off with setCanScroll; while off it ignores
 * touches, and setCurrentItem still changes the page.
 */
package g.api.views.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swipe paging can be turned off; setCurrentItem still works.
 */
public class TabViewPager extends ViewPager {

    private boolean canScroll = true;

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While off, super never sees the event, so the pager neither takes touches from its
        // children nor starts a drag.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
