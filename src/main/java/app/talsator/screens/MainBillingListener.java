/*
 * When billing setup finishes with result code 0 and the client is ready, this queries details for
 * the main screen's items as in-app products and passes them to a MainProductDetailsCallback. If
 * the client is not ready, it shows a toast. Other result codes and a disconnect are ignored.
 */
package app.talsator.screens;

import android.widget.Toast;

import billing.BillingSetupListener;

import com.android.billingclient.api.c_2;
import com.android.billingclient.api.SkuDetailsParams;
import com.fenvonia.talsator.MainActivity;

import java.util.ArrayList;

public final class MainBillingListener implements BillingSetupListener {
    public final MainActivity activity;
    
    public MainBillingListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onBillingSetupFinished(c_2 billingResult) {
        if (billingResult.a == 0) {
            if (activity.billingClient.isReady()) {
                SkuDetailsParams.Builder builder = new SkuDetailsParams.Builder();
                // A copy of the activity's list is passed, so the query is unaffected by later
                // edits to it.
                ArrayList itemsList = new ArrayList<>(activity.items);
                builder.b = itemsList;
                // "inapp" asks for one-time products, not subscriptions.
                builder.a = "inapp";
                SkuDetailsParams queryParams = builder.build();
                activity.billingClient.querySkuDetailsAsync(queryParams, new MainProductDetailsCallback(activity));
            } else {
                Toast.makeText(activity, "Billing client not ready please wait!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDisconnected() {}
}
