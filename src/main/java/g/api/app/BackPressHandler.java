package g.api.app;

public interface BackPressHandler {
    /**
     * Returns true when the back press was consumed.
     */
    boolean handleBackPress();
}
