// Stand-in for the ads SDK's native ad loader service: keeps the native-ad listener; each load of its
// AdLoader posts to the main looper and then hands that listener a native ad (hw). Other listeners and
// options are accepted and not used.
package com.google.android.gms.ads.internal;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.internal.ads.cn;
import com.google.android.gms.internal.ads.en;
import com.google.android.gms.internal.ads.hn;
import com.google.android.gms.internal.ads.hw;
import com.google.android.gms.internal.ads.jr;
import com.google.android.gms.internal.ads.kn;
import com.google.android.gms.internal.ads.nn;
import com.google.android.gms.internal.ads.qn;
import com.google.android.gms.internal.ads.qr;
import com.google.android.gms.internal.ads.xl;

import ads.client.AdListenerCallback;
import ads.client.AdLoader;
import ads.client.AdLoaderService;
import ads.client.AdRequestParams;
import ads.client.AdSize;
import listeners.AdClickListener;
import listeners.AdEventCallback;

public final class LocalAdLoaderService extends Binder implements AdLoaderService {
    public static final String HEADLINE = "Test ad";

    private qn nativeAdListener;

    @Override
    public void setNativeAdListener(qn listener) {
        nativeAdListener = listener;
    }

    @Override
    public AdLoader getAdLoader() {
        return new AdLoader() {
            @Override
            public void load(AdRequestParams params) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (nativeAdListener != null) {
                        nativeAdListener.onNativeAdLoaded(new hw(HEADLINE));
                    }
                });
            }
        };
    }

    @Override
    public void loadAdWithRequest(String adUnitId, kn adRequest, hn listener) {
    }

    @Override
    public void setAdEventCallback(AdEventCallback callback) {
    }

    @Override
    public void setVideoOptions(jr options) {
    }

    @Override
    public void setAppEventListener(xl listener) {
    }

    @Override
    public void setAdLoaderWithSize(nn adLoader, AdSize adSize) {
    }

    @Override
    public void setRewardedAdListener(cn listener) {
    }

    @Override
    public void setAdClickListener(AdClickListener listener) {
    }

    @Override
    public void setInterstitialAdListener(en listener) {
    }

    @Override
    public void setAdRequestParams(AdRequestParams params) {
    }

    @Override
    public void setAdListenerCallback(AdListenerCallback callback) {
    }

    @Override
    public void setOnPaidEventListener(qr listener) {
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
