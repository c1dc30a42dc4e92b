/*
 * Told of every ToggleButton state change, whether by tap or by code.
 */
package g.api.views.buttonview;

public interface OnToggleChangeListener {

    void onToggleChanged(ToggleButton button, boolean on);
}
