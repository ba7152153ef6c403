package ads.client;

/**
 * The request an AdLoader loads with. The app's requests set nothing, so it carries nothing.
 */
public class AdRequestParams {
}
