/*
 * Asked for the next page; the container stays loading until loadMoreFinish or loadMoreError.
 */
package g.api.views.loadmoreview;

public interface LoadMoreHandler {

    void onLoadMore(LoadMoreContainer container);
}
