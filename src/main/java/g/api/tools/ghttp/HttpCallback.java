package g.api.tools.ghttp;

import android.content.Context;

/**
 * Receives one request's outcome. HttpRequester.send keeps the request here so a handler can send
 * it again.
 */
public abstract class HttpCallback {

    public Context context;
    private HttpRequest requestData;
    private boolean startUse;

    public HttpCallback(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Runs once, on the sending thread, before the request is queued.
     */
    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(String json);

    /**
     * msg may be null when no message is known.
     */
    public abstract void onFailure(String msg);

    public HttpRequest getRequestData() {
        return requestData;
    }

    public void setRequestData(HttpRequest requestData) {
        this.requestData = requestData;
    }

    public boolean isStartUse() {
        return startUse;
    }

    public void setStartUse(boolean startUse) {
        this.startUse = startUse;
    }
}
