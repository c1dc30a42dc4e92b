/*
 * Rebuilds SparseBooleanArrayParcelable instances by reading back what writeToParcel wrote, and
 * makes typed arrays of them.
 */
package com.veltarex.sdl.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of {@link SparseBooleanArrayParcelable}.
 * 
 */
final class SparseBooleanArrayParcelableCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public SparseBooleanArrayParcelable readFromParcel(Parcel dest) {
        final SparseBooleanArrayParcelable value = new SparseBooleanArrayParcelable();
        // Reads must follow the write order exactly: size, then keys, then values.
        int size = dest.readInt();
        final int[] keys = new int[size];
        final boolean[] values = new boolean[size];
        // readIntArray and readBooleanArray need the stored length to equal the array's length;
        // both were written with size() elements, matching the size read above.
        dest.readIntArray(keys);
        dest.readBooleanArray(values);
        for (int i = 0; i < size; i++) {
            value.put(keys[i], values[i]);
        }
        return value;
    }

    public SparseBooleanArrayParcelable[] createArray(int size) {
        return new SparseBooleanArrayParcelable[size];
    }
}
