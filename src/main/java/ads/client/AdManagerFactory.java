/*
 * Owns the replaceable service object that every ad creator casts to the entry point it needs,
 * plus the warning that is logged whenever a creator falls back.
 */
package ads.client;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.internal.LocalAdService;

/**
 * Holds the ads service the ad creators go through. It implements both entry points,
 * AdServiceClient and AdLoaderBuilder.
 */
public final class AdManagerFactory {

    public static final String TAG = "AdManagerFactory";
    /**
     * Public and mutable: the tests swap in a recorder or a plain Object here, and the holder's
     * value is restored after each test.
     */
    public Object service = new LocalAdService();

    /**
     * Logs that an ad of the given label (e.g. "banner") could not be made and a fallback is used.
     */
    public static void reportFallback(Context context, String label) {
        // The context is not used; only the label varies, and the tests read it back as the text
        // after the last space.
        Log.w(TAG, "Ad service unavailable, using fallback for " + label);
    }
}
