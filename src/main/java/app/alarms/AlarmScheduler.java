/*
 * Schedules exact wake-up alarms for a work item keyed by workSpecId. scheduleAlarm looks up a
 * stored WorkSpec for that id through the DAO. When one exists, it cancels any alarm pending under
 * the stored systemId and then sets the alarm again. When none exists, it takes the next id from a
 * persisted counter under a class-wide lock, stores the new mapping, and sets the alarm.
 * cancelExistingAlarm and setAlarm build the same service PendingIntent from context, id and
 * workSpecId, so a cancel only matches an earlier set when both use the same id.
 */
package app.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import logging.Logger;

import workmanager.WorkManagerImpl;

import workmodel.Preference;
import workmodel.WorkSpec;
import workmodel.WorkSpecDao;

import workutils.WorkSpecLock;

public final class AlarmScheduler {
    public static final String LOG_TAG = Logger.createTag("Alarms");

    public static void scheduleAlarm(Context context, WorkManagerImpl workManager, String workSpecId, long triggerAtMillis) {
        WorkDatabase workDatabase = workManager.workDatabase;
        WorkSpecDao workSpecDao = workDatabase.k();

        // Get existing system id, if any.
        WorkSpec systemIdInfo = workSpecDao.get(workSpecId);
        // Reusing the stored systemId keeps the PendingIntent request code stable, so the cancel
        // on the next line matches the alarm set earlier for this work item.
        if (systemIdInfo != null) {
            cancelExistingAlarm(context, workSpecId, systemIdInfo.systemId);
            setAlarm(context, workSpecId, systemIdInfo.systemId, triggerAtMillis);
        } else {
            // If we do not have an existing one, then assign a 'new' systemId.
            int alarmId;
            // Locking on WorkSpecLock.class serializes id allocation within this process, so two
            // concurrent calls cannot read the same counter value.
            synchronized (WorkSpecLock.class) {
                workDatabase.c();
                try {
                    // Retrieve the next AlarmManager id, and increment the counter.
                    Long nextAlarmManagerId = workDatabase.j().getLongValue("next_alarm_manager_id");
                    // A missing counter starts allocation at 0.
                    int nextAlarmId = (nextAlarmManagerId != null) ? nextAlarmManagerId.intValue() : 0;
                    alarmId = nextAlarmId;

                    // Wraps instead of overflowing. A counter at Integer.MAX_VALUE (2147483647)
                    // hands out that value and stores 0 for the next caller; otherwise, for
                    // example, 5 is handed out and 6 is stored.
                    int nextId = (nextAlarmId == Integer.MAX_VALUE) ? 0 : nextAlarmId + 1;
                    workDatabase.j().insertPreference(new Preference("next_alarm_manager_id", nextId));
                    workDatabase.h();
                } finally {
                    // In finally so f() runs even when reading or writing the counter throws.
                    workDatabase.f();
                }
            }

            // Create the mapping.
            workSpecDao.insert(new WorkSpec(workSpecId, alarmId));
            // The alarm is set only after the mapping is inserted, so a later scheduleAlarm for
            // the same workSpecId takes the reuse branch.
            setAlarm(context, workSpecId, alarmId, triggerAtMillis);
        }
    }

    public static void cancelExistingAlarm(Context context, String workSpecId, int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE makes getService return null rather than create a PendingIntent when no
        // matching one exists, so an id that was never set cancels nothing. FLAG_IMMUTABLE is
        // added only from API 23 (M) on.
        PendingIntent pendingIntent = PendingIntent.getService(
                context, alarmId, androidx.work.impl.background.systemalarm.a_2.a(context, workSpecId),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_NO_CREATE
        );
        if (pendingIntent != null && alarmManager != null) {
            Logger.get().log(LOG_TAG, String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId, alarmId));
            alarmManager.cancel(pendingIntent);
        }
    }

    public static void setAlarm(Context context, String workSpecId, int alarmId, long triggerAtMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT keeps one PendingIntent per id and refreshes its extras on each
        // call. FLAG_IMMUTABLE is combined with it only from API 23 (M) on.
        int pendingIntentFlags = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent pendingIntent = PendingIntent.getService(
                context, alarmId, androidx.work.impl.background.systemalarm.a_2.a(context, workSpecId), pendingIntentFlags);
        if (alarmManager != null) {
            // RTC_WAKEUP with setExact fires at wall-clock time triggerAtMillis and wakes the
            // device; if no AlarmManager is available, nothing is scheduled.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }
    }
}
