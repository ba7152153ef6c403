package ads.client;

/**
 * The AdLoader of the fallback service c3_2: a load does nothing, so no listener hears of it.
 */
public final class b3_2 implements AdLoader {

    public final c3_2 service;

    public b3_2(c3_2 service) {
        this.service = service;
    }

    @Override
    public final void load(AdRequestParams params) {
    }
}
