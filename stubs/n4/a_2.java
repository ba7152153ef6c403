// Stand-in for the ads SDK's interstitial ad (shrunk name): every load succeeds after a post to the
// main looper; showing reports, each posted, f() shown and then c() dismissed.
package n4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adload.AdLoadCallback;
import androidx.datastore.preferences.protobuf.m_2;
import e4.d_2;

public class a_2 {
    private m_2 callback;

    /** Loads an interstitial: the callback gets it on the main looper. */
    public static void b(Context context, String adUnitId, d_2 request, AdLoadCallback loadCallback) {
        // The context, ad unit id and request are ignored, and the load never fails; the real SDK
        // fetches an ad for that unit and can report a load failure.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new a_2()));
    }

    /** Sets the full-screen content callback. */
    public void c(m_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad. The events are posted, so a callback set right after this call hears them. */
    public void e(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (callback != null) {
                callback.f();
            }
        });
        handler.post(() -> {
            if (callback != null) {
                callback.c();
            }
        });
    }
}
