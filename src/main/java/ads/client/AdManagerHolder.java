/*
 * A single eagerly built instance whose factory reference is final, although the service inside
 * that factory can still be replaced.
 */
package ads.client;

/**
 * Holds the app-wide AdManagerFactory: AdManagerHolder.INSTANCE.factory.
 */
public final class AdManagerHolder {
    public static final AdManagerHolder INSTANCE = new AdManagerHolder();
    public final AdManagerFactory factory = new AdManagerFactory();
}
