/*
 * Captures context, size, ad unit id, options and factory at construction, and since these fields
 * are final, one instance always targets the same ad unit on every route. The fallback records
 * "interstitial" through the factory and returns a fresh AdLoadResult rather than a loaded ad.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.jt;
import com.google.android.gms.internal.ads.mt;

import wrapper.ObjectWrapper;

/**
 * Creates interstitial ads by one of two routes. createWithBuilder goes through a builder;
 * loadAd goes through the service client and passes type code 2.
 */
public final class InterstitialAdCreator extends AdCreatorBase {

    public final AdSize adSize;
    public final Context context;
    public final mt adOptions;
    public final String adUnitId;
    public final AdManagerFactory factory;

    @Override
    public final Object createWithBuilder(AdLoaderBuilder builder) {
        return builder.buildInterstitial(new ObjectWrapper<>(this.context), this.adSize, this.adUnitId, this.adOptions, 233012000);
    }

    @Override
    public final Object createFallback() {
        AdManagerFactory.reportFallback(this.context, "interstitial");
        return new AdLoadResult();
    }

    @Override
    public final Object loadAd() {
        // factory.service is read at call time and must be an AdServiceClient, or the cast throws
        // ClassCastException.
        return ((AdServiceClient) factory.service).createAd(this.context, this.adSize, this.adUnitId, this.adOptions, 2);
    }

    /**
     * The jt options argument is kept through an mt reference.
     */
    public InterstitialAdCreator(AdManagerFactory factory, Context context, AdSize adSize, String adUnitId, jt adOptions) {
        this.factory = factory;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adOptions = adOptions;
    }
}
