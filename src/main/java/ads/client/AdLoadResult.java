package ads.client;

/**
 * The empty result an ad creator gives instead of an ad when both of its routes fail.
 */
public class AdLoadResult {
}
