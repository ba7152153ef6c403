/*
 * Client stub for MuteThisAdListener: onMuted passes the result of p() to j0 with code 1 and reads
 * no reply.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.vd;

public final class MuteThisAdListenerProxy extends vd implements MuteThisAdListener {

    public MuteThisAdListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdListener");
    }

    @Override
    public final void onMuted() {
        j0(p(), 1);
    }
}
