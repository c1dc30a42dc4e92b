package g.api.views.viewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager advanced by a Handler on a timer. While a finger is down the pending advance is
 * dropped; on release, message 1 asks the handler to schedule the next one if running.
 */
public class MyHandlerViewPager extends ViewPager {

    private Handler handler;
    private boolean isRun;

    public MyHandlerViewPager(Context context) {
        super(context);
    }

    public MyHandlerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setIsRun(boolean isRun) {
        this.isRun = isRun;
    }

    public boolean getIsRun() {
        return isRun;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (handler != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    handler.removeCallbacksAndMessages(null);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (isRun) {
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessage(1);
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
