// Stand-in for AndroidX ActivityCompat: d() asks for permissions under a request code.
package z;

import android.app.Activity;

public final class b_2 {
    /**
     * Calls Activity.requestPermissions directly, unlike ActivityCompat, which before Android 6.0
     * reports results through its callback.
     */
    public static void d(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
