// Stand-in for WorkManager's WorkManagerImpl: holds the work database.
package workmanager;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

public class WorkManagerImpl {
    public final WorkDatabase workDatabase;

    public WorkManagerImpl(Context context) {
        workDatabase = new WorkDatabase(context.getApplicationContext());
    }
}
