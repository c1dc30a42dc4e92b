/*
 * Adds nothing to LoadMoreHandler; usable wherever one is expected.
 */
package g.api.views.loadmoreview;

public interface OnLoadMoreListener extends LoadMoreHandler {
}
