package g.api.tools.gevent;

/**
 * Receives its GEvents on the main thread.
 */
public class GSubUIscriber extends GEventReceiver {

    public GSubUIscriber(String key) {
        super(key);
    }

    /**
     * withAndroidEvent is taken for the callers that pass it; delivery is on the main thread
     * either way.
     */
    public GSubUIscriber(String key, boolean withAndroidEvent) {
        super(key);
    }

    public void onEventMainThread(GEvent event) {
        receive(event);
    }
}
