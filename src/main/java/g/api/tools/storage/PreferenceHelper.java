/*
 * Reads and writes one private SharedPreferences store, the one named by DataCache.STORE_NAME, so
 * keys used here share a namespace with DataCache. Each put or remove writes at once with commit,
 * which blocks until the write is done.
 */
package g.api.tools.storage;

import android.content.Context;
import android.content.SharedPreferences;

import g.api.tools.cache.DataCache;

/**
 * Typed settings, kept in the same store as DataCache.
 */
public class PreferenceHelper {

    private final SharedPreferences prefs;

    public PreferenceHelper(Context context) {
        prefs = context.getSharedPreferences(DataCache.STORE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public int getInt(String key, int def) {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning def.
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }
}
