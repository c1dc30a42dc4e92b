package g.api.views.pull2refreshview;

import android.view.View;

public interface PtrHandler {

    /**
     * Asked when a downward drag starts; true lets the pull begin.
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
