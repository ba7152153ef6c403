// Stand-in for AppCompat's ActionBar: wraps the framework action bar; n() hides its title.
package f;

import android.app.ActionBar;

public class a_2 {
    public final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void n() {
        actionBar.setDisplayShowTitleEnabled(false);
    }
}
