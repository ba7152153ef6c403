// Stand-in for the ads SDK's native-ad listener (shrunk name): what AdLoaderService.setNativeAdListener registers.
package com.google.android.gms.internal.ads;

public interface qn {
    /** Called on the main thread with the native ad a load produced. */
    void onNativeAdLoaded(hw nativeAd);
}
