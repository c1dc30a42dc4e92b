package g.api.views.loadmoreview;

/**
 * The footer's view of the load-more state.
 */
public interface LoadMoreFooterCallback {

    /**
     * A page is being loaded.
     */
    void onLoadStarted(LoadMoreWrapper container);

    void onLoadFinished(LoadMoreWrapper container, boolean empty, boolean hasMore);

    /**
     * More pages remain; the next one loads when the list reaches its end.
     */
    void onLoadMoreStarted(LoadMoreWrapper container);

    void onLoadFailed(LoadMoreWrapper container, int errorCode, String errorMessage);
}
