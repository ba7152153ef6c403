/*
 * Client stub for MuteThisAdReason: each getter passes p() to h0 with its own code, 1 for the id
 * and 2 for the text, reads one string from the returned parcel and recycles that parcel before
 * returning.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.vd;

public final class MuteThisAdReasonProxy extends vd implements MuteThisAdReason {

    public MuteThisAdReasonProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason");
    }

    @Override
    public final String getReasonText() {
        Parcel reply = h0(p(), 2);
        String reasonText = reply.readString();
        reply.recycle();
        return reasonText;
    }

    @Override
    public final String getReasonId() {
        Parcel reply = h0(p(), 1);
        String reasonId = reply.readString();
        reply.recycle();
        return reasonId;
    }
}
