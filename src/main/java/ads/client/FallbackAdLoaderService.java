/*
 * Null-object AdLoaderService returned by AdLoaderServiceCreator.createFallback. Every setter
 * discards its argument, so registering listeners or options changes nothing and no callback is
 * ever invoked. getAdLoader hands out a loader that does nothing, so code holding this service can
 * call every method without it failing.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.cn;
import com.google.android.gms.internal.ads.en;
import com.google.android.gms.internal.ads.hn;
import com.google.android.gms.internal.ads.jr;
import com.google.android.gms.internal.ads.kn;
import com.google.android.gms.internal.ads.nn;
import com.google.android.gms.internal.ads.qn;
import com.google.android.gms.internal.ads.qr;
import com.google.android.gms.internal.ads.xl;

import listeners.AdClickListener;
import listeners.AdEventCallback;

/**
 * The AdLoaderService used when the real one cannot be made: it ignores every listener and
 * option, and its AdLoader (a FallbackAdLoader) loads nothing. It stands behind no binder.
 */
public class FallbackAdLoaderService implements AdLoaderService {
    @Override
    public final void loadAdWithRequest(String adUnitId, kn adRequest, hn listener) {
    }

    @Override
    public final void setAdEventCallback(AdEventCallback callback) {
    }

    @Override
    public final void setVideoOptions(jr options) {
    }

    @Override
    public final void setAppEventListener(xl listener) {
    }

    /**
     * setNativeAdListener and getAdLoader are the only members not declared final, so a subclass
     * can override just these two.
     */
    @Override
    public void setNativeAdListener(qn listener) {
    }

    @Override
    public final void setAdLoaderWithSize(nn adLoader, AdSize adSize) {
    }

    @Override
    public final void setRewardedAdListener(cn listener) {
    }

    @Override
    public final void setAdClickListener(AdClickListener listener) {
    }

    @Override
    public final void setInterstitialAdListener(en listener) {
    }

    @Override
    public final void setAdRequestParams(AdRequestParams params) {
    }

    @Override
    public final void setAdListenerCallback(AdListenerCallback callback) {
    }

    @Override
    public final void setOnPaidEventListener(qr listener) {
    }

    @Override
    public AdLoader getAdLoader() {
        // Returns a new FallbackAdLoader on each call, so two calls never give the same object.
        return new FallbackAdLoader(this);
    }

    @Override
    public final IBinder asBinder() {
        // Callers that ask for a binder get null and must handle it, because no binder stands
        // behind this service.
        return null;
    }
}
