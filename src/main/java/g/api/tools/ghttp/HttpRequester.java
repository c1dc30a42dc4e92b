/*
 * Sends HttpRequest objects through one Volley queue per instance. The asynchronous path delivers
 * results to an HttpCallback through ResponseHandler. The synchronous path blocks on a
 * RequestFuture and parses the reply with Gson. Both paths log the request, send the params body
 * as JSON with the params headers, and use the same retry policy.
 */
package g.api.tools.ghttp;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

public class HttpRequester {

    private RequestQueue queue;

    public HttpRequester(Context context) {
        queue = Volley.newRequestQueue(context);
    }

    public void send(HttpRequest request, HttpCallback httpCallback) {
        if (request != null) {
            HttpLog.logRequest(request);
            if (httpCallback != null) {
                // The callback receives the request before anything is queued.
                httpCallback.setRequestData(request);
            }
            try {
                ResponseHandler handler = new ResponseHandler(httpCallback);
                StringRequest stringRequest = new JsonStringRequest(this, request.getMethod(), request.getUrl(), handler, handler, request);
                // Starts with a 20 second timeout and allows one retry; a backoff multiplier of
                // 1.0 makes Volley double the timeout, so the retry waits up to 40 seconds.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));
                // onStart fires before queuing, so it always comes before any response callback,
                // and ResponseHandler fires it only once per callback.
                handler.notifyStart();
                queue.add(stringRequest);
            } catch (Exception e) {
                e.printStackTrace();
                HttpLog.logError(e);
            }
        }
    }

    public <T> T sendSync(HttpRequest request, Class<T> clazz) {
        T result = null;
        if (request == null) {
            return result;
        }
        HttpLog.logRequest(request);
        try {
            RequestFuture<String> future = RequestFuture.newFuture();

            StringRequest stringRequest = new SyncJsonStringRequest(this, request.getMethod(), request.getUrl(), future, future, request);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));
            queue.add(stringRequest);
            // Waits with no time limit. Volley delivers the future's result on the main thread, so
            // this method must run off the main thread to return.
            String response = future.get();
            HttpLog.logJson(response);
            // Any network, interrupt or parse error is logged and gives a null result, so a null
            // return does not show which step failed.
            result = new Gson().fromJson(response, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            HttpLog.logError(e);
        }
        return result;
    }
}
