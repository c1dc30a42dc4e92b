package g.api.tools.gevent;

import java.io.Serializable;

import de.greenrobot.event.EventBus;

/**
 * A tagged event with a status, posted on the default EventBus. It can travel in an Intent or a
 * Bundle and be posted from there.
 */
public class GEvent implements Serializable {

    private final String tag;
    private GEventStatus status;
    private Object obj;

    public GEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public GEventStatus getStatus() {
        return status;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void postWithType(GEventStatus status) {
        this.status = status;
        EventBus.getDefault().post(this);
    }
}
