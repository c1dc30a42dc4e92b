/*
 * Bridges Volley's listener callbacks to one HttpCallback. notifyStart calls onStart at most once
 * per callback, a response is logged and passed as the raw string to onSuccess, and an error
 * becomes onFailure. With a null callback, only the logging happens.
 */
package g.api.tools.ghttp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ResponseHandler implements Response.ErrorListener, Response.Listener<String> {

    private HttpCallback callback;

    public ResponseHandler(HttpCallback callback) {
        this.callback = callback;
    }

    public final void notifyStart() {
        if (callback != null) {
            // The flag lives on the callback, so when one callback is reused for several sends,
            // onStart fires only for the first.
            if (!callback.isStartUse()) {
                callback.setStartUse(true);
                callback.onStart();
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        HttpLog.logJson(error.toString());
        if (callback != null) {
            if (callback.getContext() != null && !NetworkUtils.isNetworkAvailable(callback.getContext())) {
                // With a context and no network, the failure carries a fixed message string;
                // otherwise, including when the context is null, the message is null.
                callback.onFailure("网络异常");
            } else {
                callback.onFailure(null);
            }
        }
    }

    @Override
    public void onResponse(String response) {
        deliverSuccess(response);
    }

    public void deliverSuccess(String json) {
        HttpLog.logJson(json);
        if (callback != null) {
            callback.onSuccess(json);
        }
    }
}
