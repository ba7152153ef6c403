// Stand-in for the ads SDK's rewarded ad: every load succeeds after a post to the main looper;
// showing reports, each posted, f() shown, then onPaidEvent, then c() dismissed.
package rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adload.AdLoadCallback;
import ads.PaidEventListener;
import advalue.AdValue;
import androidx.datastore.preferences.protobuf.m_2;
import e4.d_2;

public class RewardedAd {
    /** What each shown ad reports as earned. */
    private static final String CURRENCY_CODE = "USD";
    private static final long VALUE_MICROS = 1000L;

    private m_2 callback;

    /** Loads a rewarded ad: the callback gets it on the main looper. */
    public static void load(Context context, String adUnitId, d_2 request, AdLoadCallback loadCallback) {
        // The context, ad unit id and request are ignored, and the load never fails, unlike the
        // real SDK, which fetches an ad for that unit.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    /** Sets the full-screen content callback. */
    public void c(m_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad. The events are posted, so a callback set right after this call hears them. */
    public void d(Activity activity, PaidEventListener paidEventListener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (callback != null) {
                callback.f();
            }
        });
        // Every show reports the same fixed value, whatever the ad; in the real SDK the value
        // comes from the ad that was served.
        handler.post(() -> paidEventListener.onPaidEvent(new AdValue(CURRENCY_CODE, VALUE_MICROS)));
        handler.post(() -> {
            if (callback != null) {
                callback.c();
            }
        });
    }
}
