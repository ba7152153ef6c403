// Stand-in for the ads SDK's AdLoader wrapper (shrunk name): loads through an ads.client.AdLoader,
// whose result goes to the listeners registered on its service.
package e4;

import android.content.Context;

import ads.client.AdLoader;
import ads.client.AdRequestParams;

public final class c_2 {
    private final AdLoader loader;

    public c_2(Context context, AdLoader loader) {
        this.loader = loader;
    }

    /** Loads an ad for the request. */
    public void a(d_2 request) {
        // Ignores the request; always sends empty AdRequestParams.
        loader.load(new AdRequestParams());
    }
}
