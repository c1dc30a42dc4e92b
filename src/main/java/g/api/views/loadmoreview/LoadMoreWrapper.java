/*
 * Adds nothing to LoadMoreContainer; footer callbacks receive it.
 */
package g.api.views.loadmoreview;

public interface LoadMoreWrapper extends LoadMoreContainer {
}
