// Stand-in for the Play Core app update manager: a() answers "no update" unless the system
// property "stub.update.available" is true; b() starts the update flow, which opens the app's
// store page.
package d7;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import com.google.android.gms.internal.ads.ry0;

import tasks.TaskSource;

public class b_2 {
    public final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    /** The app update info task. */
    public ry0 a() {
        TaskSource source = new TaskSource();
        if (Boolean.getBoolean("stub.update.available")) {
            Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            source.setResult(new a_2(2, store));
        } else {
            source.setResult(new a_2(1, null));
        }
        return source.task;
    }

    /** Starts the update flow; false when the info allows no update of the default type. */
    public boolean b(a_2 info, Activity activity) throws IntentSender.SendIntentException {
        Intent flow = info.a(c_2.c());
        if (flow == null) {
            return false;
        }
        // Plain startActivity, so no activity result returns, unlike Play Core's update flow,
        // which reports one.
        activity.startActivity(flow);
        return true;
    }
}
