package g.api.tools.ghttp;

import com.android.volley.Request;

public class HttpRequest {

    private int method;
    private String url;
    private RequestParams params;

    public HttpRequest(String url, RequestParams requestParams) {
        this(Request.Method.POST, url, requestParams);
    }

    public HttpRequest(int method, String url, RequestParams requestParams) {
        this.method = method;
        this.url = url;
        this.params = requestParams;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Names this request in login events: the url, which is the same for every send of it.
     */
    public String getTag() {
        return url;
    }

    public RequestParams getParams() {
        // Never returns null. Missing params are replaced by an empty instance on first access, so
        // senders can dereference the result directly.
        if (params == null) {
            params = new RequestParams();
        }
        return params;
    }
}
