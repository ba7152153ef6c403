// Stand-in for AppCompat's AppCompatDelegate: x(toolbar) makes the toolbar the activity's action
// bar through the framework's Activity.setActionBar (the window's theme must bring no action bar
// of its own). The static w() is the compat setup the activities call in onCreate; the framework
// handles vectors and night mode itself, so here it does nothing.
package f;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class i_2 {
    public final Activity activity;

    public i_2(Activity activity) {
        this.activity = activity;
    }

    public static void w() {
    }

    public void x(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }
}
