package g.api.views.pull2refreshview;

import g.api.views.pull2refreshview.indicator.PtrIndicator;

public interface PtrUIHandler {

    /**
     * The content is back at its top and the frame is idle.
     */
    void onUIReset(PtrFrameLayout frame);

    /**
     * The header has started to show.
     */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator);
}
