// Stand-in for the ads SDK's native ad, and the listener a native load reports to.
package nativead;

import com.google.android.gms.internal.ads.hw;

public abstract class NativeAd {
    public abstract String getHeadline();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(hw nativeAd);
    }
}
