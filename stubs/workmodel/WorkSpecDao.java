// Stand-in for WorkManager's SystemIdInfoDao over the SystemIdInfo table in SQLite.
package workmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class WorkSpecDao {
    private final SQLiteDatabase db;

    public WorkSpecDao(SQLiteDatabase db) {
        this.db = db;
    }

    public WorkSpec get(String workSpecId) {
        // This stub skips Room's main-thread check, which throws IllegalStateException unless
        // main-thread queries are allowed.
        Cursor cursor = db.rawQuery("SELECT system_id FROM SystemIdInfo WHERE work_spec_id = ?", new String[]{workSpecId});
        try {
            return cursor.moveToFirst() ? new WorkSpec(workSpecId, cursor.getInt(0)) : null;
        } finally {
            cursor.close();
        }
    }

    public void insert(WorkSpec workSpec) {
        db.execSQL("INSERT OR REPLACE INTO SystemIdInfo (work_spec_id, system_id) VALUES (?, ?)",
                new Object[]{workSpec.workSpecId, workSpec.systemId});
    }
}
