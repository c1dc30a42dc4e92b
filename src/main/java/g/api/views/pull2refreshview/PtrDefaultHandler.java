/*
 * Decides whether the content is at its top, so a pull-to-refresh may start.
 */
package g.api.views.pull2refreshview;

import android.view.View;
import android.widget.AbsListView;

public class PtrDefaultHandler {

    /**
     * True when the content shows its top, so a pull may start.
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        // With no content there is nothing to scroll, so a pull is allowed.
        if (content == null) {
            return true;
        }
        if (content.canScrollVertically(-1)) {
            return false;
        }
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            // For a list, position 0 must be the first row, with its top not above the list's top
            // padding; an empty list counts as at the top.
            return list.getChildCount() == 0 || (list.getFirstVisiblePosition() == 0
                    && list.getChildAt(0).getTop() >= list.getPaddingTop());
        }
        return content.getScrollY() <= 0;
    }
}
