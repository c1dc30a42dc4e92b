/*
 * JSONObject whose put overloads never throw JSONException. Each one delegates to the base put
 * and, on failure, logs and prints the exception and returns this object, so puts can be chained
 * without try blocks. A failed put leaves the name unset.
 */
package g.api.tools.ghttp;

import org.json.JSONException;
import org.json.JSONObject;

public class SafeJsonObject extends JSONObject {

    @Override
    public JSONObject put(String name, boolean value) {
        // Starting from this keeps the returned object non-null when the base put throws. A null
        // name is one input the base put rejects.
        JSONObject result = this;
        try {
            result = super.put(name, value);
        } catch (JSONException e) {
            HttpLog.logException(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The base put rejects NaN and infinite values; for example, put("x", 0.0 / 0) leaves x unset
     * and still returns this.
     */
    @Override
    public JSONObject put(String name, double value) {
        JSONObject result = this;
        try {
            result = super.put(name, value);
        } catch (JSONException e) {
            HttpLog.logException(e);
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public JSONObject put(String name, int value) {
        JSONObject result = this;
        try {
            result = super.put(name, value);
        } catch (JSONException e) {
            HttpLog.logException(e);
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public JSONObject put(String name, long value) {
        JSONObject result = this;
        try {
            result = super.put(name, value);
        } catch (JSONException e) {
            HttpLog.logException(e);
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public JSONObject put(String name, Object value) {
        // Android's base put removes the name when the value is null, and it throws for a
        // non-finite Number, which is caught here.
        JSONObject result = this;
        try {
            result = super.put(name, value);
        } catch (JSONException e) {
            HttpLog.logException(e);
            e.printStackTrace();
        }
        return result;
    }
}
