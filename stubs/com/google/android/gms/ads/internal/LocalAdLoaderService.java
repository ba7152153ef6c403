// Stand-in for the ads SDK's native ad loader service: the fallback service
// FallbackAdLoaderService, but it keeps the native-ad listener, and each load of its AdLoader posts
// to the main looper and then hands that listener a native ad (hw). Other listeners and options are
// ignored, as FallbackAdLoaderService does.
package com.google.android.gms.ads.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.hw;
import com.google.android.gms.internal.ads.qn;

import ads.client.AdLoader;
import ads.client.AdRequestParams;
import ads.client.FallbackAdLoaderService;

public final class LocalAdLoaderService extends FallbackAdLoaderService {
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
                        // Every load succeeds with the same headline and no network request, so a
                        // failed native load never happens here.
                        nativeAdListener.onNativeAdLoaded(new hw(HEADLINE));
                    }
                });
            }
        };
    }
}
