package g.api.tools.gevent;

import de.greenrobot.event.EventBus;

/**
 * Registers on the default EventBus and hands each GEvent whose tag equals the key to the hook
 * for its status; after the first SUCC or FAIL it unregisters.
 */
abstract class GEventReceiver {

    private final String key;

    GEventReceiver(String key) {
        this.key = key;
        EventBus.getDefault().register(this);
    }

    final void receive(GEvent event) {
        if (event.getTag() == null || !event.getTag().equals(key) || event.getStatus() == null) {
            return;
        }
        switch (event.getStatus()) {
            case WAIT:
                onWait(event);
                break;
            case SUCC:
                EventBus.getDefault().unregister(this);
                onSucc(event);
                break;
            case FAIL:
                EventBus.getDefault().unregister(this);
                onFail(event);
                break;
        }
    }

    protected void onWait(GEvent event) {
    }

    protected void onSucc(GEvent event) {
    }

    protected void onFail(GEvent event) {
    }
}
