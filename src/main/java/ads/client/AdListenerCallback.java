package ads.client;

/**
 * A callback AdLoaderService can be given for ad events.
 */
public interface AdListenerCallback {
}
