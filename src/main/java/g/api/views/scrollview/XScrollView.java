/*
 * ScrollView that reports whether the bottom edge of its single child is within the visible area,
 * less bottom padding.
 */
package g.api.views.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class XScrollView extends ScrollView {

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True when the end of the content is in view.
     */
    public boolean isScrolledToBottom() {
        if (getChildCount() == 0) {
            return true;
        }
        View child = getChildAt(0);
        // Example: scrollY 500, height 800, paddingBottom 20 give 1280, so a child ending at 1280
        // or less counts as reached.
        return getScrollY() + getHeight() - getPaddingBottom() >= child.getBottom();
    }
}
