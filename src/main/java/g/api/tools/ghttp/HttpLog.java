/*
 * Debug-only logging for the HTTP layer: each method writes at error level only while
 * AbsBaseApplication.debugMode is set. It tags the url, headers and body, the response text and
 * exceptions separately.
 */
package g.api.tools.ghttp;

import android.util.Log;

import g.api.app.AbsBaseApplication;

public class HttpLog {

    /**
     * The header and body text come from the buffers RequestParams fills only in debug mode.
     * getParams creates empty params when none were given, so that check never sees null.
     */
    public static void logRequest(HttpRequest request) {
        if (request != null) {
            if (AbsBaseApplication.debugMode) {
                Log.e("http-url->>>>>", request.getUrl() + " ###############################################################################");
                if (request.getParams() != null) {
                    if (request.getParams().getHeaderLog() != null) {
                        Log.e("http-header->>", request.getParams().getHeaderLog().toString());
                    }
                    if (request.getParams().getBodyLog() != null) {
                        Log.e("http-params->>", request.getParams().getBodyLog().toString());
                    }
                }
            }
        }
    }

    public static void logJson(String responseString) {
        if (AbsBaseApplication.debugMode && responseString != null) {
            // Strips carriage returns, line feeds and every space, including spaces inside JSON
            // string values; for example {"a": "b c"} is logged as {"a":"bc"}.
            Log.e("http-json->>>>", responseString.replaceAll("\\r", "").replaceAll("\\n", "").replaceAll(" ", ""));
        }
    }

    public static void logError(Exception e) {
        if (AbsBaseApplication.debugMode) {
            Log.e("http-error->>>>", e.toString());
        }
    }

    public static void logException(Exception e) {
        if (AbsBaseApplication.debugMode) {
            Log.e("http-exception->>>>", e.toString());
        }
    }
}
