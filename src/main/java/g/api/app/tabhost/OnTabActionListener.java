package g.api.app.tabhost;

public interface OnTabActionListener {
    /**
     * Called on a tab click before the switch; returning true keeps the current tab.
     */
    boolean onTabAction(int position);

    /**
     * Called after a click has switched to the tab.
     */
    void onTabSelected(int index);
}
