/*
 * Receives a boolean state; TouchStateHelper calls it only when its touch state flips.
 */
package g.api.tools;

public interface StateListener {
    void onStateChange(boolean state);
}
