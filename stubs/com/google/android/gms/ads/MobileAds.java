// Stand-in for the ads SDK's entry point: initialising needs nothing here.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /** Initialises the ads SDK. */
    public static void a(Context context) {
    }
}
