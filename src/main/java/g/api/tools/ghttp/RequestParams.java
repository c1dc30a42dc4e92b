/*
 * Carries one request's JSON body and headers, and in debug mode also keeps text copies of them
 * for HttpLog. The header map and the body are created on first use, so their getters never return
 * null.
 */
package g.api.tools.ghttp;

import g.api.app.AbsBaseApplication;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    private String body;
    private Map<String, String> headers;
    private Map<String, String> formParams;
    private StringBuffer headerLog;
    private StringBuffer bodyLog;

    /**
     * The debug text accumulates as name:value pairs separated by commas; for example, adding a=1
     * then b=2 gives "a:1,b:2,". A repeated name overwrites its map entry but appears twice in the
     * log.
     */
    public void addHeader(String name, String value) {
        if (AbsBaseApplication.debugMode) {
            if (headerLog == null) {
                headerLog = new StringBuffer(200);
            }
            headerLog.append(name);
            headerLog.append(":");
            headerLog.append(value);
            headerLog.append(",");
        }
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        return headers;
    }

    public void setBody(String body) {
        if (AbsBaseApplication.debugMode) {
            if (bodyLog == null) {
                bodyLog = new StringBuffer(200);
            }
            // Each call appends to the log, so setting the body twice logs both bodies run
            // together, while only the last one is sent.
            bodyLog.append(body);
        }
        if (formParams != null) {
            formParams.clear();
        }
        this.body = body;
    }

    public String getBody() {
        if (body == null) {
            // Storing the default means every later read returns the same "{}" string.
            body = "{}";
        }
        return body;
    }

    public StringBuffer getHeaderLog() {
        return headerLog;
    }

    public StringBuffer getBodyLog() {
        return bodyLog;
    }
}
