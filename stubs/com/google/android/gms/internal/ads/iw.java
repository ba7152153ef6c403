// Stand-in for the ads SDK's native-ad listener wrapper (shrunk name): a qn that passes the loaded
// native ad on to the app's listener.
package com.google.android.gms.internal.ads;

import nativead.NativeAd;

public final class iw implements qn {
    private final NativeAd.OnNativeAdLoadedListener listener;

    public iw(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNativeAdLoaded(hw nativeAd) {
        listener.onNativeAdLoaded(nativeAd);
    }
}
