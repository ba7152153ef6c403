/*
 * Plugs native-ad loading into AdCreatorBase: makeAd on this creator yields an AdLoaderService
 * from the holder's builder, from this creator's own factory, or the no-op fallback. The builder
 * route never touches the factory field and uses AdManagerHolder's factory instead, so the two can
 * differ.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.jt;
import com.google.android.gms.internal.ads.mt;

import wrapper.ObjectWrapper;

/**
 * Creates the AdLoaderService that native ads load through, by one of two routes.
 * createWithBuilder goes through a builder; loadAd goes through the service client. The
 * fallback is a FallbackAdLoaderService, which ignores listeners and loads nothing.
 */
public final class AdLoaderServiceCreator extends AdCreatorBase {

    public final Context context;
    public final mt adOptions;
    public final String adUnitId;
    /**
     * Read on each loadAd call, so a service swapped in later takes effect on the next makeAd.
     */
    public final AdManagerFactory factory;

    @Override
    public final Object createWithBuilder(AdLoaderBuilder builder) {
        // The context is wrapped because the builder entry point takes an ObjectWrapper, while
        // loadAd passes the same context unwrapped.
        return builder.buildAdLoader(new ObjectWrapper<>(this.context), this.adUnitId, this.adOptions, 233012000);
    }

    @Override
    public final Object createFallback() {
        // Logs once under the "native_ad" label for every fallback, before building the no-op
        // service.
        AdManagerFactory.reportFallback(this.context, "native_ad");
        return new FallbackAdLoaderService();
    }

    @Override
    public final Object loadAd() {
        // Throws ClassCastException when the service is no AdServiceClient, and makeAd turns that
        // into the fallback; a null result has the same effect.
        return ((AdServiceClient) factory.service).createAdLoaderService(this.context, this.adUnitId, this.adOptions);
    }

    public AdLoaderServiceCreator(AdManagerFactory factory, Context context, String adUnitId, jt adOptions) {
        this.factory = factory;
        this.context = context;
        this.adUnitId = adUnitId;
        this.adOptions = adOptions;
    }
}
