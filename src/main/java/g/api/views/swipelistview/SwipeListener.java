/*
 * Callbacks fired when a row's menu state flips, with the row's adapter position.
 */
package g.api.views.swipelistview;

public interface SwipeListener {

    void onSwipeOpened(int position);

    void onSwipeClosed(int position);
}
