/*
 * Uses one shared target cast per role. On a successful billing setup, it posts MainActivityTask
 * type 0 to the activity's main looper, so the purchase bookkeeping runs on the UI thread. apply
 * walks a cursor of (count, log source) rows and records each row as dropped events with reason
 * MAX_RETRIES_REACHED.
 */
package app.talsator.screens;

import android.database.Cursor;
import android.os.Handler;

import com.fenvonia.talsator.MainActivity;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import billing.BillingSetupListener;
import eventstore.EventStore;
import functions.Transformer;

public final class PurchaseResultHandler implements
        BillingSetupListener, EventStore.Function, Transformer {

    public final Object target;

    public PurchaseResultHandler(Object target)  {
        this.target = target;
    }

    @Override
    public final void onBillingSetupFinished(com.android.billingclient.api.c_2 billingResult) {
        MainActivity activity = (MainActivity) target;
        int responseCode = billingResult.a;
        if(responseCode == 0){
            new Handler(activity.getMainLooper()).post(new MainActivityTask (activity, 0));
        }

    }

    @Override
    public final Object apply(Object o) {
        EventStore store = (EventStore) target;
        Cursor cursor = (Cursor) o;
        // Reads column 0 as the count and column 1 as the log source; an empty cursor records
        // nothing.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String logSource = cursor.getString(1);
            store.recordLogEventDropped(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, logSource);
        }
        return null;
    }
}
