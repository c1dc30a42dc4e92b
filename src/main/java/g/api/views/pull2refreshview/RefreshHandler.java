/*
 * Adds nothing to PtrHandler; it names the same pull-to-refresh contract.
 */
package g.api.views.pull2refreshview;

public interface RefreshHandler extends PtrHandler {
}
