/*
 * Robolectric checks of AlarmScheduler's id allocation and alarms, EventStore transaction
 * handlers, TaskSource continuations and MainActivityTask. Each test instance gets its own
 * WorkManagerImpl and EventStore. The store's clock reads the mutable now field, so a test can
 * move time between steps. The single and event helpers use raw SQL, so each handler sees exactly
 * the seeded rows.
 */
package app.alarms;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.talsator.screens.*;
import com.google.android.datatransport.Priority;
import com.google.firebase.installations.a_2;
import eventstore.EventStore;
import eventstore.PersistedEvent;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import tasks.TaskSource;
import textfield.DropdownIconDelegate;
import transport.EventContext;
import workmanager.WorkManagerImpl;
import workmodel.Preference;

@RunWith(RobolectricTestRunner.class)
public class LibraryHandlersTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(ctx.getSystemService(AlarmManager.class));
    private final WorkManagerImpl wm = new WorkManagerImpl(ctx);
    /**
     * The clock lambda reads this field on every call, so setting it to 7000 before the drop-count
     * callback makes 7000 the stamped upload time.
     */
    private long now = 100;
    /**
     * The loading test shows this argument caps how many events UserListResponseHandler returns:
     * three here, and one under Config(1).
     */
    private final EventStore store = new EventStore(ctx, () -> now, new EventStore.Config(3));

    private Long nextId() {
        return wm.workDatabase.j().getLongValue("next_alarm_manager_id");
    }

    @Test
    public void scheduleAlarmTakesIdsAndReschedulesUnderTheSameId() {
        // Fresh specs take ids 0 and 1 in call order and leave the counter at 2, so the counter
        // starts at 0 and holds the next id to hand out.
        AlarmScheduler.scheduleAlarm(ctx, wm, "w1", 5000);
        AlarmScheduler.scheduleAlarm(ctx, wm, "w2", 6000);
        assertEquals(0, wm.workDatabase.k().get("w1").systemId);
        assertEquals(1, wm.workDatabase.k().get("w2").systemId);
        assertEquals(Long.valueOf(2), nextId());
        ShadowAlarmManager.ScheduledAlarm a = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, a.getType());
        assertEquals(5000, a.getTriggerAtMs());
        // The request code equals the spec's systemId, so each work spec gets its own
        // PendingIntent.
        Intent fired = shadowOf(a.operation).getSavedIntent();
        assertEquals("ACTION_DELAY_MET", fired.getAction());
        assertEquals("w1", fired.getStringExtra("KEY_WORKSPEC_ID"));
        assertEquals(0, shadowOf(a.operation).getRequestCode());

        // Rescheduling w1 keeps id 0 and leaves the counter at 2; the triggers {6000, 9000}, with
        // no 5000, show that the alarm for the matching PendingIntent was replaced.
        AlarmScheduler.scheduleAlarm(ctx, wm, "w1", 9000);
        assertEquals(java.util.Set.of(6000L, 9000L), alarms.getScheduledAlarms().stream()
                .map(ShadowAlarmManager.ScheduledAlarm::getTriggerAtMs).collect(java.util.stream.Collectors.toSet()));
        assertEquals(0, wm.workDatabase.k().get("w1").systemId);
        assertEquals(Long.valueOf(2), nextId());
    }

    @Test
    public void alarmIdWrapsToZeroAfterMaxValue() {
        // Starting from Integer.MAX_VALUE, the spec takes that id and the counter wraps to 0
        // rather than going negative.
        wm.workDatabase.j().insertPreference(new Preference("next_alarm_manager_id", Integer.MAX_VALUE));
        AlarmScheduler.scheduleAlarm(ctx, wm, "w", 5000);
        assertEquals(Integer.MAX_VALUE, wm.workDatabase.k().get("w").systemId);
        assertEquals(Long.valueOf(0), nextId());
    }

    /**
     * Returns the first column of the first row, or -1 when there is no row; the cursor closes
     * even if reading throws.
     */
    private long single(String sql) {
        Cursor c = store.getDb().rawQuery(sql, null);
        try {
            return c.moveToFirst() ? c.getLong(0) : -1;
        } finally {
            c.close();
        }
    }

    /**
     * Priority is stored by its enum ordinal, and the id comes back from max(_id), so each insert
     * must get the largest id so far.
     */
    private long event(String backend, Priority p, String transport, int attempts) {
        store.getDb().execSQL("INSERT INTO events (backend_name, priority, transport_name, timestamp_ms, num_attempts)"
                + " VALUES (?, ?, ?, 1, ?)", new Object[]{backend, p.ordinal(), transport, attempts});
        return single("SELECT max(_id) FROM events");
    }

    @Test
    public void billingResultCallbackClearsDroppedCountsAndStampsUploadTime() {
        store.recordLogEventDropped(5, com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason.MAX_RETRIES_REACHED, "s");
        now = 7000;
        store.inTransaction(new BillingResultCallback(store));
        assertEquals(0, single("SELECT count(*) FROM log_event_dropped"));
        assertEquals(7000, single("SELECT last_metrics_upload_ms FROM global_log_event_state"));
    }

    @Test
    public void purchaseResultHandlerRecordsEachLogSourceAsDropped() {
        // Attempts are 10, 12, 11 and 1; the query below keeps rows with 10 or more and groups
        // them to a=2 and c=1, so the 1-attempt row never reaches the handler.
        event("b", Priority.DEFAULT, "a", 10);
        event("b", Priority.DEFAULT, "a", 12);
        event("b", Priority.DEFAULT, "c", 11);
        event("b", Priority.DEFAULT, "c", 1);
        // The handler records each (count, transport) row as that many drops for that log source.
        EventStore.tryWithCursor(store.getDb().rawQuery("SELECT COUNT(*), transport_name FROM events"
                + " WHERE num_attempts >= 10 GROUP BY transport_name", null), new PurchaseResultHandler(store));
        assertEquals(2, single("SELECT events_dropped_count FROM log_event_dropped WHERE log_source='a' AND reason=4"));
        assertEquals(1, single("SELECT events_dropped_count FROM log_event_dropped WHERE log_source='c' AND reason=4"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void userListResponseHandlerLoadsUpToLimitAndAttachesMetadata() {
        long d1 = event("b", Priority.DEFAULT, "t", 0);
        event("x", Priority.DEFAULT, "t", 0);
        long low = event("b", Priority.VERY_LOW, "t", 0);
        event("b", Priority.VERY_LOW, "t", 0);
        long d2 = event("b", Priority.DEFAULT, "t", 0);
        store.getDb().execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (?, 'k', 'v')", new Object[]{d2});
        EventContext ctxB = new EventContext("b", Priority.DEFAULT);

        // Expected: only backend b, both DEFAULT rows first in id order, then the earlier VERY_LOW
        // row, with the later one cut by the limit of three; each event keeps its own row's
        // priority.
        List<PersistedEvent> got = (List<PersistedEvent>) store.inTransaction(new UserListResponseHandler(store, ctxB));
        assertEquals(3, got.size());
        assertArrayEquals(new long[]{d1, d2, low}, got.stream().mapToLong(PersistedEvent::getId).toArray());
        // Only d2 has a metadata row, and d1 gets an empty map rather than null.
        assertEquals("v", got.get(1).getEvent().metadata.get("k"));
        assertTrue(got.get(0).getEvent().metadata.isEmpty());
        assertEquals(Priority.VERY_LOW, got.get(2).getEventContext().priority);

        EventStore small = new EventStore(ctx, () -> now, new EventStore.Config(1));
        got = (List<PersistedEvent>) small.inTransaction(new UserListResponseHandler(small, ctxB));
        assertEquals(1, got.size());
        assertEquals(d1, got.get(0).getId());
    }

    @Test
    public void continuationsRunOperationsAndPassResults() {
        assertEquals("done", store.runCriticalSection(new BillingResultCallback((eventstore.StoreOperation) () -> "done")));

        TaskSource ok = new TaskSource(), fail = new TaskSource(), okOut = new TaskSource(), failOut = new TaskSource();
        CountDownLatch latch = new CountDownLatch(1);
        // The asserts hold only after idling the main looper, so completions reach these
        // continuations through it.
        ok.task.a(t -> { new BillingResultCallback(okOut).then(t); new SkuDetailsCallback(latch).then(t); });
        fail.task.a(t -> new BillingResultCallback(failOut).then(t));
        Exception boom = new Exception("boom");
        ok.setResult("r");
        fail.setException(boom);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("r", okOut.task.b());
        assertTrue(okOut.task.c());
        // A failure is passed on as the very same exception object, and the latch shows that
        // SkuDetailsCallback counted down once.
        assertSame(boom, failOut.task.p);
        assertEquals(0, latch.getCount());
    }

    @Test
    public void mainActivityTaskSyncsDropdownIconAndFetchesInstallationId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoCompleteTextView text = new AutoCompleteTextView(activity);
        ImageView icon = new ImageView(activity);
        LinearLayout root = new LinearLayout(activity);
        root.addView(text);
        activity.setContentView(root);
        // showDropDown opens a popup only for a view that is attached to a shown window and has
        // adapter items, hence the setup above.
        text.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        text.showDropDown();
        DropdownIconDelegate delegate = new DropdownIconDelegate(text, icon);
        // Selector 2 copies the dropdown's showing state into the icon's activated flag and into
        // popupShowing; after dismissing, a second run clears both.
        new MainActivityTask(delegate, 2).run();
        assertTrue(icon.isActivated());
        assertTrue(delegate.popupShowing);
        text.dismissDropDown();
        new MainActivityTask(delegate, 2).run();
        assertFalse(icon.isActivated());
        assertFalse(delegate.popupShowing);

        // Selector 1 with an a_2 target is expected to write an installation_id to the
        // firebase_installations preferences.
        new MainActivityTask(new a_2(ctx), 1).run();
        assertNotNull(ctx.getSharedPreferences("firebase_installations", 0).getString("installation_id", null));
    }
}
