package g.api.tools.ghttp;

import g.api.app.AbsBaseApplication;

/**
 * Base of the endpoint services: the base url in use is the inside one in debug mode, else the
 * outside one.
 */
public abstract class BaseHttpService {

    protected abstract String onSetOutSideHttpUrl();

    protected abstract String onSetInSideHttpUrl();

    protected String getNowUseHttpUrl() {
        return AbsBaseApplication.debugMode ? onSetInSideHttpUrl() : onSetOutSideHttpUrl();
    }

    /**
     * True when the device has a connected network.
     */
    public boolean getNetType() {
        return NetworkUtils.isNetworkAvailable(AbsBaseApplication.instance);
    }
}
