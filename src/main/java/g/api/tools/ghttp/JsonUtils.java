/*
 * Parses a JSON array string. On a parse failure it logs and prints the exception and returns null
 * instead of throwing.
 */
package g.api.tools.ghttp;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonUtils {

    public static JSONArray parseArray(String json) {
        JSONArray result = null;
        try {
            result = new JSONArray(json);
        } catch (JSONException e) {
            HttpLog.logException(e);
            e.printStackTrace();
        }
        return result;
    }
}
