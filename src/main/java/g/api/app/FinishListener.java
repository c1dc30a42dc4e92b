package g.api.app;

/**
 * Wraps an activity's finish(): beforeFinish runs before it, afterFinish right after it.
 */
public interface FinishListener {
    void beforeFinish();

    void afterFinish();
}
