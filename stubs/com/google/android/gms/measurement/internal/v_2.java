// Stand-in for the Play services safe-parcel writer (shrunk name).
// Format: every field starts with a header int whose low 16 bits are the field id and whose high
// 16 bits are the payload size in bytes; 0xFFFF there means the size follows as the next int.
// An object is a field with id 20293 whose payload is its fields. A null value is not written,
// so the reader keeps its default. SafeParcelReader reads this format.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class v_2 {
    private static final int SIZE_FOLLOWS = 0xFFFF;

    /** Starts a field of not yet known size; returns the payload start, to pass to S. */
    public static int P(Parcel parcel, int id) {
        parcel.writeInt((SIZE_FOLLOWS << 16) | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Ends the field started at {@code start}: writes its size into its header. */
    public static void S(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Writes a String field. */
    public static void K(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = P(parcel, id);
        parcel.writeString(value);
        S(parcel, start);
    }

    /** Writes a long field. */
    public static void I(Parcel parcel, int id, long value) {
        parcel.writeInt((8 << 16) | id);
        parcel.writeLong(value);
    }

    /** Writes an int field. */
    public static void H(Parcel parcel, int id, int value) {
        parcel.writeInt((4 << 16) | id);
        parcel.writeInt(value);
    }

    /** Writes a nested Parcelable field through its own writeToParcel. */
    public static void J(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = P(parcel, id);
        value.writeToParcel(parcel, flags);
        S(parcel, start);
    }

    /** Writes a Bundle field. */
    public static void E(Parcel parcel, int id, Bundle value) {
        if (value == null) {
            return;
        }
        int start = P(parcel, id);
        parcel.writeBundle(value);
        S(parcel, start);
    }
}
