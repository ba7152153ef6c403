// Stand-in for the Play Core AppUpdateInfo: a is the availability (1 none, 2 available); a(options)
// gives the update flow's intent when the options' type is allowed, else null.
package d7;

import android.content.Intent;

public class a_2 {
    public final int a;
    public final Intent immediateUpdateIntent;

    public a_2(int a, Intent immediateUpdateIntent) {
        this.a = a;
        this.immediateUpdateIntent = immediateUpdateIntent;
    }

    public Intent a(c_2 options) {
        return options.a == 1 ? immediateUpdateIntent : null;
    }
}
