/*
 * Adds no members to PtrHandler; implementers supply the same two callbacks.
 */
package g.api.views.pull2refreshview;

public interface PullRefreshHandler extends PtrHandler {
}
