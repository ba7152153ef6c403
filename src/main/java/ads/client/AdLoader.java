/*
 * FallbackAdLoader is the implementation shown here, and its load returns without reaching any
 * listener.
 */
package ads.client;

/**
 * What AdLoaderService.getAdLoader hands out: one call starts a load, whose result goes to the
 * listeners registered on the service.
 */
public interface AdLoader {
    void load(AdRequestParams params);
}
