package g.api.views.loadmoreview;

public interface LoadMoreContainer {

    /**
     * Reports the end of a page load; hasMore false stops further requests.
     */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    void loadMoreError(int errorCode, String errorMessage);
}
