// Stand-in for the ads SDK's logger (shrunk name).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class u20 {
    private static final String TAG = "Ads";

    /** Logs an error. */
    public static void e(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    /** Logs a warning. */
    public static void h(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}
