/*
 * Lets a SparseBooleanArray travel in a Parcel. The copy constructor takes over another array's
 * entries, and writeToParcel writes the size followed by parallel key and value arrays. CREATOR
 * rebuilds an instance by reading them back in that same order.
 */
package com.veltarex.sdl.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseBooleanArray;

/**
 * {@code Parcelable} version of {@link SparseBooleanArray}.
 *
 */
public class SparseBooleanArrayParcelable extends SparseBooleanArray implements Parcelable {

    
    public SparseBooleanArrayParcelable() {
        super();
    }

    public SparseBooleanArrayParcelable(SparseBooleanArray src) {
        super();
        // Entries are copied in the source's index order, which is ascending key order.
        for (int i = 0; i < src.size(); i++) {
            put(src.keyAt(i), src.valueAt(i));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both arrays are filled by the same index, so keys[i] belongs with values[i].
        final int[] keys = new int[size()];
        final boolean[] values = new boolean[size()];
        for (int i = 0; i < size(); i++) {
            keys[i] = keyAt(i);
            values[i] = valueAt(i);
        }
        dest.writeInt(size());
        dest.writeIntArray(keys);
        dest.writeBooleanArray(values);
    }

    public static Parcelable.Creator<SparseBooleanArrayParcelable> CREATOR = new SparseBooleanArrayParcelableCreator();

}
