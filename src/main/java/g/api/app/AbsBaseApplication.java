package g.api.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import g.api.tools.ghttp.HttpRequester;

public abstract class AbsBaseApplication extends Application {

    public static AbsBaseApplication instance;
    /**
     * True when the installed package is debuggable; turns on the http and chat logs.
     */
    public static boolean debugMode;

    private HttpRequester httpClient;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        debugMode = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * One requester, and so one Volley queue, for the whole application.
     */
    public HttpRequester getHttpClient() {
        if (httpClient == null) {
            httpClient = new HttpRequester(this);
        }
        return httpClient;
    }
}
