package ads.client;

/**
 * Holds the app-wide AdManagerFactory: p.f.b.
 */
public final class p {
    public static final p f = new p();
    public final AdManagerFactory b = new AdManagerFactory();
}
