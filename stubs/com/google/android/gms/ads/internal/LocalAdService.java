// Stand-in for the ads SDK's ads service (both entry points, builder and client), run in this process:
// sized ads are plain records of what was asked; native ads load through a LocalAdLoaderService.
package com.google.android.gms.ads.internal;

import android.content.Context;

import com.google.android.gms.internal.ads.mt;

import ads.client.AdLoaderBuilder;
import ads.client.AdLoaderService;
import ads.client.AdServiceClient;
import ads.client.AdSize;
import wrapper.ObjectWrapper;

public final class LocalAdService implements AdLoaderBuilder, AdServiceClient {

    /** A sized ad the service made: its type code (1 banner, 2 interstitial, 3 search, 4 app open), size and unit. */
    public static final class SizedAd {
        public final int adType;
        public final AdSize adSize;
        public final String adUnitId;

        public SizedAd(int adType, AdSize adSize, String adUnitId) {
            this.adType = adType;
            this.adSize = adSize;
            this.adUnitId = adUnitId;
        }
    }

    /**
     * Every builder here ignores the wrapped context, ad options and client version, and no ad is
     * ever requested from a server.
     */
    @Override
    public Object buildBanner(ObjectWrapper context, AdSize adSize, String adUnitId, mt adOptions, int clientVersion) {
        return new SizedAd(1, adSize, adUnitId);
    }

    @Override
    public Object buildInterstitial(ObjectWrapper context, AdSize adSize, String adUnitId, mt adOptions, int clientVersion) {
        return new SizedAd(2, adSize, adUnitId);
    }

    @Override
    public Object buildSearch(ObjectWrapper context, AdSize adSize, String adUnitId, int clientVersion) {
        return new SizedAd(3, adSize, adUnitId);
    }

    @Override
    public Object buildAppOpen(ObjectWrapper context, AdSize adSize, String adUnitId, mt adOptions, int clientVersion) {
        return new SizedAd(4, adSize, adUnitId);
    }

    @Override
    public AdLoaderService buildAdLoader(ObjectWrapper context, String adUnitId, mt adOptions, int clientVersion) {
        return new LocalAdLoaderService();
    }

    @Override
    public Object createAd(Context context, AdSize adSize, String adUnitId, mt adOptions, int adType) {
        return new SizedAd(adType, adSize, adUnitId);
    }

    @Override
    public AdLoaderService createAdLoaderService(Context context, String adUnitId, mt adOptions) {
        return new LocalAdLoaderService();
    }
}
