// Stand-in for Volley's Volley.newRequestQueue (shrunk name): makes a request queue.
package o2;

import android.content.Context;

import n2.g_2;

public final class l_2 {
    private l_2() {
    }

    public static g_2 a(Context context) {
        // The context is unused here, unlike Volley, which keeps a disk cache in the context's
        // cache directory and starts the queue.
        return new g_2();
    }
}
