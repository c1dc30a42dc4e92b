/*
 * Runs paging for a list inside this layout. Scroll events and footer clicks call tryToLoadMore,
 * which asks the LoadMoreHandler for a page only when no load is running, more pages remain and
 * the last result was not empty. The handler answers through loadMoreFinish or loadMoreError;
 * these clear the loading flag, set the flags the next attempt checks, and tell the footer
 * callback. setLoadMoreView may be called before or after inflation, because the footer is added
 * once both the list and the footer exist.
 */
package g.api.views.loadmoreview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Wraps a ListView (its first list descendant): when the list is scrolled to its last row and
 * more pages remain, the LoadMoreHandler is asked for the next page. Nothing is requested before
 * the first loadMoreFinish reports that more pages exist.
 */
public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreWrapper {

    private AbsListView listView;
    private AbsListView.OnScrollListener onScrollListener;
    private LoadMoreHandler loadMoreHandler;
    private LoadMoreFooterCallback footerCallback;
    private View footerView;
    /**
     * Set by tryToLoadMore and cleared only by loadMoreFinish or loadMoreError, so at most one
     * request is outstanding at a time.
     */
    private boolean loading;
    private boolean hasMore;
    private boolean listEmpty;
    /**
     * Set by loadMoreError. While it is set, onScroll makes no attempt; an idle scroll at the end
     * or a footer click clears it.
     */
    private boolean loadError;

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = findList(this);
        // With no list found, no scroll listener is installed and no scroll-driven loads happen.
        if (listView == null) {
            return;
        }
        // Replaces any listener already on the list. A listener given to setOnScrollListener is
        // still called first for every event.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
                // Coming to rest on the last row counts as a fresh request, so it clears
                // loadError. For example, with 20 items and last visible position 19, it triggers.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    loadError = false;
                    tryToLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // after an error only a new scroll or a footer click tries again
                if (!loadError && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
                    // Fires one row before the end: with 20 items, first visible 12 and 7 visible
                    // gives 19 >= 19. visibleItemCount > 0 skips passes before any row is shown.
                    tryToLoadMore();
                }
            }
        });
        if (footerView != null) {
            addFooter();
        }
    }

    /**
     * Depth-first search, children in order; returns the first AbsListView found, or null.
     */
    private static AbsListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AbsListView) {
                return (AbsListView) child;
            }
            if (child instanceof ViewGroup) {
                AbsListView list = findList((ViewGroup) child);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setLoadMoreHandler(LoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    /**
     * The footer row added below the list; clicking it retries after an error.
     */
    public void setLoadMoreView(View view) {
        // Detaches the previous footer so only one is shown. Footers apply only to a ListView, not
        // to other AbsListView types.
        if (footerView != null && listView instanceof ListView) {
            ((ListView) listView).removeFooterView(footerView);
        }
        footerView = view;
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadError = false;
                tryToLoadMore();
            }
        });
        if (listView != null) {
            addFooter();
        }
    }

    public void setLoadMoreUIHandler(LoadMoreFooterCallback callback) {
        footerCallback = callback;
    }

    private void addFooter() {
        if (listView instanceof ListView) {
            ((ListView) listView).addFooterView(footerView);
        }
    }

    private void tryToLoadMore() {
        // Skips overlapping requests, requests after the last page, and requests after an empty
        // result.
        if (loading || !hasMore || listEmpty) {
            return;
        }
        loading = true;
        if (footerCallback != null) {
            footerCallback.onLoadStarted(this);
        }
        // With no handler set, the container stays loading and later tries return early until a
        // finish or error is reported.
        if (loadMoreHandler != null) {
            loadMoreHandler.onLoadMore(this);
        }
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loading = false;
        loadError = false;
        // An empty result blocks further loads until a later loadMoreFinish reports a non-empty
        // page.
        listEmpty = emptyResult;
        this.hasMore = hasMore;
        if (footerCallback != null) {
            footerCallback.onLoadFinished(this, emptyResult, hasMore);
            // onLoadMoreStarted follows onLoadFinished only when another page is expected.
            if (hasMore && !emptyResult) {
                footerCallback.onLoadMoreStarted(this);
            }
        }
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        loading = false;
        loadError = true;
        if (footerCallback != null) {
            footerCallback.onLoadFailed(this, errorCode, errorMessage);
        }
    }
}
