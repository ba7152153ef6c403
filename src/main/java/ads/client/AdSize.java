package ads.client;

/**
 * The size a sized ad (banner, interstitial, app open, search) is made for. Nothing reads it yet.
 */
public class AdSize {
}
