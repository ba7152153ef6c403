/*
 * The creators' builder route reaches this contract by casting the holder's factory service, so a
 * service that does not implement it makes the cast fail and the creator fall back.
 */
package ads.client;

import com.google.android.gms.internal.ads.mt;

import wrapper.ObjectWrapper;

/**
 * The ads service's builder entry point: the context arrives wrapped, and every call carries the
 * client version (233012000). Sized ads come back as the service's ad objects.
 */
public interface AdLoaderBuilder {
    Object buildBanner(ObjectWrapper context, AdSize adSize, String adUnitId, mt adOptions, int clientVersion);

    Object buildInterstitial(ObjectWrapper context, AdSize adSize, String adUnitId, mt adOptions, int clientVersion);

    Object buildAppOpen(ObjectWrapper context, AdSize adSize, String adUnitId, mt adOptions, int clientVersion);

    /**
     * The search build takes no ad options, unlike the three other sized builds.
     */
    Object buildSearch(ObjectWrapper context, AdSize adSize, String adUnitId, int clientVersion);

    /**
     * Unlike the other four, this returns a typed AdLoaderService, and a null return also makes
     * makeAd use the fallback.
     */
    AdLoaderService buildAdLoader(ObjectWrapper context, String adUnitId, mt adOptions, int clientVersion);
}
