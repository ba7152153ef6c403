// Stand-in for Volley's Response (shrunk name): holds its two listener types, a_2 (error) and
// b_2 (answer).
package com.android.volley;

public final class d_2 {
    private d_2() {
    }

    /** Hears that a request failed. */
    public interface a_2 {
        /**
         * No VolleyError argument, unlike Volley's.
         */
        void a();
    }

    /** Hears the parsed answer of a request. */
    public interface b_2 {
        void a(Object response);
    }
}
