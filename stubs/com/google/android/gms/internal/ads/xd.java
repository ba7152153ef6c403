// Stand-in for the ads SDK's parcel helper (shrunk name): writes a binder-backed argument.
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.Parcel;

public final class xd {
    /** Writes the object's binder, or a null binder for null. */
    public static void e(Parcel data, IInterface object) {
        data.writeStrongBinder(object == null ? null : object.asBinder());
    }
}
