package g.api.views.pull2refreshview.indicator;

/**
 * Where the content stands below the frame's top while pulling, and the offset that starts a
 * refresh.
 */
public class PtrIndicator {

    private static final float RATIO_TO_REFRESH = 1.2f;

    private int currentPos;
    private int headerHeight;

    public int getCurrentPosY() {
        return currentPos;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public void setHeaderHeight(int height) {
        headerHeight = height;
    }

    public boolean isOverOffsetToRefresh() {
        return currentPos >= (int) (headerHeight * RATIO_TO_REFRESH);
    }

    public void setCurrentPos(int pos) {
        currentPos = pos;
    }
}
