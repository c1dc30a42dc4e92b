package g.api.views.swipelistview;

public interface OnMenuItemClickListener {

    /**
     * @param position the row's adapter position
     * @param index    the clicked item's index in the menu
     * @return true to keep the menu open
     */
    boolean onMenuItemClick(int position, SwipeMenu menu, int index);
}
