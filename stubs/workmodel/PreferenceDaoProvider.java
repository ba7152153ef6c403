// Stand-in for WorkManager's PreferenceDao implementation over the Preference table in SQLite.
package workmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class PreferenceDaoProvider implements PreferenceDao {
    private final SQLiteDatabase db;

    public PreferenceDaoProvider(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public Long getLongValue(String key) {
        // This stub queries SQLite directly, skipping Room's check that throws
        // IllegalStateException on the main thread unless main-thread queries are allowed.
        Cursor cursor = db.rawQuery("SELECT long_value FROM Preference WHERE key = ?", new String[]{key});
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void insertPreference(Preference preference) {
        db.execSQL("INSERT OR REPLACE INTO Preference (key, long_value) VALUES (?, ?)",
                new Object[]{preference.key, preference.value});
    }
}
