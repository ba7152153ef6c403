/*
 * Serves four separate callback interfaces from one class. Each method casts the shared target to
 * the type its interface needs, so an instance only works in the role that matches the object
 * passed to the constructor. On a successful billing setup it posts a PurchaseDoneRunnable to the
 * activity's main thread. apply clears the dropped-event rows and stamps the metrics upload time,
 * execute runs a StoreOperation, and then forwards a task's outcome to a TaskSource.
 */
package app.talsator.screens;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;

import com.fenvonia.talsator.CreateUserActivity;

import billing.BillingSetupListener;
import eventstore.EventStore;
import eventstore.StoreOperation;
import synchronization.SynchronizationGuard;
import com.google.android.gms.internal.ads.ry0;
import tasks.TaskContinuation;
import tasks.TaskSource;

public final class BillingResultCallback implements BillingSetupListener, SynchronizationGuard.CriticalSection, EventStore.Function,
        TaskContinuation {

    public final Object target;

    public BillingResultCallback(Object target) {
        this.target = target;
    }


    @Override
    public final void onBillingSetupFinished(com.android.billingclient.api.c_2 billingResult) {
        CreateUserActivity activity = (CreateUserActivity) target;
        int responseCode = billingResult.a;
        // Only response code 0 acts; every other code is ignored without feedback.
        if(responseCode == 0){
            new Handler(activity.getMainLooper()).post(new androidx.activity.PurchaseDoneRunnable(activity, 2));
        }

    }


    @Override
    public final Object apply(Object db) {
        EventStore store = (EventStore) target;
        SQLiteDatabase database = (SQLiteDatabase) db;
        SQLiteStatement statement = database.compileStatement("DELETE FROM log_event_dropped");
        statement.execute();
        // Runs after the delete on the same database, with the time from store.clock concatenated
        // into the SQL as a number.
        statement = database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime());
        statement.execute();
        return null;
    }

    @Override
    public final Object execute() {
        StoreOperation operation = (StoreOperation) target;
        return operation.run();
    }

    @Override
    public final Object then(ry0 task) {
        TaskSource source = (TaskSource) target;

        // When c() is false and p is null, neither setResult nor setException is called on the
        // source.
        if (task.c()) {
            source.setResult(task.b());
        } else if (task.p != null) {
            source.setException(task.p);
        }
        return null;
    }
}
