// Stand-in for WorkManager's WorkDatabase over SQLite: k() the system-id DAO, j() the preference DAO,
// c() / h() / f() begin, mark successful and end a transaction.
package androidx.work.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import workmodel.PreferenceDao;
import workmodel.PreferenceDaoProvider;
import workmodel.WorkSpecDao;

public class WorkDatabase {
    private final SQLiteDatabase db;

    public WorkDatabase(Context context) {
        db = new SQLiteOpenHelper(context, "androidx.work.workdb", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Only these two tables are made, unlike WorkManager's Room database, which also
                // holds work specs, tags, names, dependencies and progress.
                db.execSQL("CREATE TABLE Preference (key TEXT NOT NULL PRIMARY KEY, long_value INTEGER)");
                db.execSQL("CREATE TABLE SystemIdInfo (work_spec_id TEXT NOT NULL PRIMARY KEY, system_id INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public WorkSpecDao k() {
        return new WorkSpecDao(db);
    }

    public PreferenceDao j() {
        return new PreferenceDaoProvider(db);
    }

    public void c() {
        db.beginTransaction();
    }

    public void h() {
        db.setTransactionSuccessful();
    }

    public void f() {
        db.endTransaction();
    }
}
