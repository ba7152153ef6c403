/*
 * Creates search ads from a context, size and ad unit id, with no options: the builder route
 * leaves them out entirely and the service route passes null with type code 3. The fallback
 * records "search" and returns a fresh AdLoadResult.
 */
package ads.client;

import android.content.Context;

import wrapper.ObjectWrapper;

public final class SearchAdCreator extends AdCreatorBase {

    public final AdSize adSize;
    public final Context context;
    public final String adUnitId;
    public final AdManagerFactory factory;

    @Override
    public final Object createWithBuilder(AdLoaderBuilder builder) {
        return builder.buildSearch(new ObjectWrapper<>(this.context), this.adSize, this.adUnitId, 233012000);
    }

    @Override
    public final Object createFallback() {
        AdManagerFactory.reportFallback(this.context, "search");
        return new AdLoadResult();
    }

    @Override
    public final Object loadAd() {
        // As in the other creators, factory.service must be an AdServiceClient, or the cast
        // throws.
        return ((AdServiceClient) factory.service).createAd(this.context, this.adSize, this.adUnitId, null, 3);
    }

    public SearchAdCreator(AdManagerFactory factory, Context context, AdSize adSize, String adUnitId) {
        this.factory = factory;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
    }
}
