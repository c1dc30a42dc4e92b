package g.api.views.swipelistview;

public interface SwipeMenuCreator {

    /**
     * Fills the menu of a row; menu.getViewType() is the row's item view type.
     */
    void create(SwipeMenu menu);
}
