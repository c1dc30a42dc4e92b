/*
 * Volley string request whose body and headers come from the wrapped HttpRequest's params.
 * HttpRequester uses it for asynchronous sends, and the body string goes out with a JSON content
 * type.
 */
package g.api.tools.ghttp;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class JsonStringRequest extends StringRequest {

    final HttpRequester requester;
    final HttpRequest request;

    JsonStringRequest(HttpRequester requester, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, HttpRequest request) {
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
        // An unset body goes out as {} because getBody stores that default. getBytes uses the
        // platform charset, while the content type names getParamsEncoding; on Android both
        // default to UTF-8.
        return request.getParams().getBody().getBytes();
    }

    @Override
    public Map<String, String> getHeaders() {
        return request.getParams().getHeaders();
    }
}
