/*
 * Unboxes wrapper values with a null default: null gives false, 0.0 or 0 instead of throwing
 * NullPointerException.
 */
package g.api.tools.ghttp;

public class ValueUtils {

    public static boolean unboxBoolean(Boolean value) {
        return value == null ? false : value.booleanValue();
    }

    public static double unboxDouble(Double value) {
        return value == null ? 0 : value.doubleValue();
    }

    public static int unboxInt(Integer value) {
        return value == null ? 0 : value.intValue();
    }
}
