/*
 * Subclasses supply the two ad-making routes and the fallback, and makeAd picks one route per
 * call, turns its failure into null and then falls back. The builder route reads the holder's
 * shared factory at call time, so replacing AdManagerHolder.INSTANCE.factory.service changes what
 * the next makeAd uses.
 */
package ads.client;

import android.content.Context;

/**
 * Makes an ad by one of two routes. The builder route (createWithBuilder) goes through the
 * builder the app-wide factory's service offers (AdManagerHolder.INSTANCE.factory.service); the
 * service route (loadAd) goes through the creator's own factory. createFallback makes the fallback.
 */
public abstract class AdCreatorBase {

    public abstract Object createWithBuilder(AdLoaderBuilder builder);

    public abstract Object createFallback();

    public abstract Object loadAd();

    /**
     * Returns the ad from the builder route when useBuilder is set, otherwise from the service
     * route. When that route throws (e.g. no service, or a service that is no builder) or gives
     * null, returns createFallback()'s fallback instead.
     */
    public final Object makeAd(Context context, boolean useBuilder) {
        Object ad;
        // Only RuntimeException is caught, such as the ClassCastException from a service of the
        // wrong type. An Error still propagates, and so does anything createFallback throws,
        // because it runs outside the try.
        try {
            ad = useBuilder ? createWithBuilder((AdLoaderBuilder) AdManagerHolder.INSTANCE.factory.service)
                    : loadAd();
        } catch (RuntimeException e) {
            ad = null;
        }
        return ad != null ? ad : createFallback();
    }
}
