/*
 * Volley string request with the same body and header handling as JsonStringRequest.
 * HttpRequester.sendSync passes a RequestFuture as both listeners, so the waiting caller gets
 * either the response string or the error.
 */
package g.api.tools.ghttp;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class SyncJsonStringRequest extends StringRequest {

    final HttpRequester requester;
    final HttpRequest request;

    SyncJsonStringRequest(HttpRequester requester, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, HttpRequest request) {
        super(method, url, listener, errorListener);
        this.requester = requester;
        this.request = request;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=" + getParamsEncoding();
    }

    @Override
    public byte[] getBody() {
        // An unset body goes out as "{}", and the headers map is the params' own map. Both reads
        // create empty params when the request has none.
        return request.getParams().getBody().getBytes();
    }

    @Override
    public Map<String, String> getHeaders() {
        return request.getParams().getHeaders();
    }
}
