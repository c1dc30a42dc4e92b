package g.api.tools.gevent;

/**
 * Receives its GEvents on the thread that posts them.
 */
public class GSubscriber extends GEventReceiver {

    public GSubscriber(String key) {
        super(key);
    }

    public void onEvent(GEvent event) {
        receive(event);
    }
}
