package g.api.views.tint;

/**
 * Colours for the system bars of a screen; 0 leaves a bar untinted.
 */
public class TintConfig {

    private int statusBarTintColor;
    private int navigationBarTintColor;

    /**
     * Sets both bars.
     */
    public void setTintColor(int color) {
        statusBarTintColor = color;
        navigationBarTintColor = color;
    }

    public void setStatusBarTintColor(int color) {
        statusBarTintColor = color;
    }

    public void setNavigationBarTintColor(int color) {
        navigationBarTintColor = color;
    }

    public int getStatusBarTintColor() {
        return statusBarTintColor;
    }

    public int getNavigationBarTintColor() {
        return navigationBarTintColor;
    }
}
