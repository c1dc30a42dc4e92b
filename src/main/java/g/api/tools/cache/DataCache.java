package g.api.tools.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The app's key/value store. Strings are kept as they are; objects are kept serialized, with an
 * optional lifetime. It shares its preferences file with storage.PreferenceHelper.
 */
public class DataCache {

    public static final String STORE_NAME = "g_api_store";
    private static final String EXPIRY_SUFFIX = "#expiry";

    private final SharedPreferences prefs;

    private DataCache(Context context) {
        prefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }

    public static DataCache get(Context context) {
        return new DataCache(context);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void put(String key, Serializable value) {
        put(key, value, 0);
    }

    /**
     * After saveTimeSeconds (when above 0) the value reads as null and is removed. A value that
     * cannot be serialized is not stored.
     */
    public void put(String key, Serializable value, int saveTimeSeconds) {
        String data = serialize(value);
        if (data == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit().putString(key, data);
        if (saveTimeSeconds > 0) {
            editor.putLong(key + EXPIRY_SUFFIX, System.currentTimeMillis() + saveTimeSeconds * 1000L);
        } else {
            editor.remove(key + EXPIRY_SUFFIX);
        }
        editor.commit();
    }

    /**
     * Kept as Base64 PNG; a null bitmap removes the key.
     */
    public void put(String key, Bitmap bitmap) {
        if (bitmap == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        putString(key, Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
    }

    /**
     * The object stored under key, or null when there is none or it has expired.
     */
    public Object getAsObject(String key) {
        long expiry = prefs.getLong(key + EXPIRY_SUFFIX, 0);
        if (expiry != 0 && System.currentTimeMillis() > expiry) {
            remove(key);
            return null;
        }
        String data = prefs.getString(key, null);
        if (data == null) {
            return null;
        }
        try {
            return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP))).readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void remove(String key) {
        prefs.edit().remove(key).remove(key + EXPIRY_SUFFIX).commit();
    }

    private static String serialize(Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
