/*
 * loadAd routes cast the service to this contract. Unlike AdLoaderBuilder, it takes a raw Context
 * and no version, and createAd encodes the kind of ad in adType.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.mt;

/**
 * The ads service's client entry point: takes the context as is. createAd makes a sized ad of the
 * given type code (1 banner, 2 interstitial, 3 search, 4 app open).
 */
public interface AdServiceClient {
    Object createAd(Context context, AdSize adSize, String adUnitId, mt adOptions, int adType);

    /**
     * A null return counts as a failure and makes makeAd fall back.
     */
    AdLoaderService createAdLoaderService(Context context, String adUnitId, mt adOptions);
}
