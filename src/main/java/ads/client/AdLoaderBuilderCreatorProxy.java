/*
 * Client stub for a remote builder-creator. createAdLoaderBuilder writes the context wrapper, ad
 * unit id, options and a fixed int into a parcel in that order, hands it to h0 with code 1, and
 * returns the strong binder read from the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.internal.ads.vd;
import com.google.android.gms.internal.ads.xd;

import wrapper.ObjectWrapper;

public final class AdLoaderBuilderCreatorProxy extends vd {
    public AdLoaderBuilderCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
    }

    public final IBinder createAdLoaderBuilder(ObjectWrapper context, String adUnitId, mt adOptions) {
        Parcel data = p();
        xd.e(data, context);
        data.writeString(adUnitId);
        xd.e(data, adOptions);
        data.writeInt(233012000);
        Parcel reply = h0(data, 1);
        IBinder builder = reply.readStrongBinder();
        // Recycled only after the binder has been read out.
        reply.recycle();
        return builder;
    }
}
