// Stand-in for WorkManager's system-alarm command handler: a(context, workSpecId) gives the
// "delay met" service intent that an alarm for the work spec fires.
package androidx.work.impl.background.systemalarm;

import android.content.Context;
import android.content.Intent;

public final class a_2 {
    public static final String ACTION_DELAY_MET = "ACTION_DELAY_MET";
    public static final String KEY_WORKSPEC_ID = "KEY_WORKSPEC_ID";

    public static Intent a(Context context, String workSpecId) {
        // Sets only the package; WorkManager targets its SystemAlarmService class.
        Intent intent = new Intent(ACTION_DELAY_MET);
        intent.setPackage(context.getPackageName());
        intent.putExtra(KEY_WORKSPEC_ID, workSpecId);
        return intent;
    }
}
