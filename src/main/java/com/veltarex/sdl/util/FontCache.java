/*
 * Loads each font from assets at fonts/<name>.ttf once and returns the same Typeface on later
 * calls. A lock on the shared map keeps concurrent callers from creating it twice.
 */
package com.veltarex.sdl.util;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.SimpleArrayMap;

public class FontCache {

    private static final SimpleArrayMap<String, Typeface> typefaceCache =
            new SimpleArrayMap<String, Typeface>();

    public static Typeface getTypeface(Context context, String fontname) {
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(fontname)) {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                        String.format("fonts/%s.ttf", fontname));
                typefaceCache.put(fontname, typeface);
            }
            return typefaceCache.get(fontname);
        }
    }
    
}
