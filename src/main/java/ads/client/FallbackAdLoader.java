/*
 * No-op loader returned by FallbackAdLoaderService.getAdLoader; it keeps a reference to that
 * service, but load reads neither the service nor the request.
 */
package ads.client;

/**
 * The AdLoader of the fallback service FallbackAdLoaderService: a load does nothing, so no
 * listener hears of it.
 */
public final class FallbackAdLoader implements AdLoader {

    public final FallbackAdLoaderService service;

    public FallbackAdLoader(FallbackAdLoaderService service) {
        this.service = service;
    }

    @Override
    public final void load(AdRequestParams params) {
    }
}
