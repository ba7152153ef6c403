// Stand-in for AppCompat's AppCompatActivity: s() gives the delegate (f.i_2), t() the action bar
// (f.a_2, or null when the activity has none).
package f;

import android.app.ActionBar;

import androidx.activity.ComponentActivity;

public class g_2 extends ComponentActivity {
    private i_2 delegate;

    public i_2 s() {
        if (delegate == null) {
            delegate = new i_2(this);
        }
        return delegate;
    }

    public a_2 t() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new a_2(actionBar);
    }
}
