// Stand-in for AndroidX ComponentActivity: the activity base between the app's f.g_2 and the
// framework Activity. The app calls only Activity members through it.
package androidx.activity;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike AndroidX's ComponentActivity, which adds lifecycle and
 * back-press dispatch.
 */
public class ComponentActivity extends Activity {
}
