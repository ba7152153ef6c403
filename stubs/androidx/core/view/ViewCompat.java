// Stand-in for AndroidX core ViewCompat: only the elevation setter the app calls.
package androidx.core.view;

import android.view.View;

public class ViewCompat {

    public static final class i_2 {
        /** setElevation. */
        public static void s(View view, float elevation) {
            view.setElevation(elevation);
        }
    }
}
