/*
 * Adds no members to SwipeMenuCreator, so it can be passed to setMenuCreator.
 */
package g.api.views.swipelistview;

public interface MenuCreator extends SwipeMenuCreator {
}
