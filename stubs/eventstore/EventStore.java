// Stand-in for the transport runtime's SQLite event store: holds events, their metadata and the
// dropped-event counts in SQLite, and runs store functions and critical sections in a transaction.
// Tables: events(_id, backend_name, priority, transport_name, timestamp_ms, payload, num_attempts),
// event_metadata(_id, event_id, name, value), log_event_dropped(log_source, reason, events_dropped_count),
// global_log_event_state(last_metrics_upload_ms).
package eventstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.ArrayList;

import synchronization.SynchronizationGuard;
import transport.EventContext;
import transport.LoggedEvent;

public final class EventStore implements SynchronizationGuard {
    public interface Function {
        Object apply(Object input);
    }

    public interface Clock {
        long getTime();
    }

    public static final class Config {
        public final int loadLimit;

        public Config(int loadLimit) {
            this.loadLimit = loadLimit;
        }

        public int getLoadLimit() {
            return loadLimit;
        }
    }

    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public final Clock clock;
    public final Config config;
    private final SQLiteOpenHelper helper;

    public EventStore(Context context, Clock clock, Config config) {
        this.clock = clock;
        this.config = config;
        this.helper = new SQLiteOpenHelper(context, "event_store.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, backend_name TEXT NOT NULL,"
                        + " priority INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL,"
                        + " payload TEXT, num_attempts INTEGER NOT NULL DEFAULT 0)");
                db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER NOT NULL,"
                        + " name TEXT NOT NULL, value TEXT NOT NULL)");
                db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                        + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
                db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
                ContentValues state = new ContentValues();
                state.put("last_metrics_upload_ms", EventStore.this.clock.getTime());
                db.insert("global_log_event_state", null, state);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteDatabase getDb() {
        return helper.getWritableDatabase();
    }

    public Object inTransaction(Function function) {
        SQLiteDatabase db = getDb();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Object runCriticalSection(CriticalSection section) {
        SQLiteDatabase db = getDb();
        // No retry here, so a locked database fails at once; the runtime store retries until a
        // timeout and then throws SynchronizationException.
        db.beginTransaction();
        try {
            Object result = section.execute();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public static Object tryWithCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public ArrayList<PersistedEvent> loadEvents(SQLiteDatabase db, EventContext eventContext, int limit) {
        ArrayList<PersistedEvent> events = new ArrayList<>();
        Cursor cursor = db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "payload"},
                "backend_name = ? AND priority = ?",
                new String[]{eventContext.backendName, String.valueOf(eventContext.priority.ordinal())},
                null, null, "_id", String.valueOf(Math.max(limit, 0)));
        try {
            while (cursor.moveToNext()) {
                LoggedEvent.Builder builder = new LoggedEvent.Builder();
                builder.transportName = cursor.getString(1);
                builder.eventMillis = cursor.getLong(2);
                // The payload is text in this stub; the runtime stores payload bytes as a BLOB and
                // splits large ones into an event_payloads table.
                builder.payload = cursor.getString(3);
                events.add(new PersistedEventImpl(cursor.getLong(0), eventContext, builder.build()));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {
        SQLiteDatabase db = getDb();
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)",
                new Object[]{logSource, reason.number});
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ?"
                + " WHERE log_source = ? AND reason = ?", new Object[]{count, logSource, reason.number});
    }
}
