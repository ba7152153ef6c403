// Stand-in for the Play Billing state / acknowledge listener: hears a billing result.
package billing;

import com.android.billingclient.api.c_2;

public interface BillingSetupListener {
    void onBillingSetupFinished(c_2 billingResult);

    default void onDisconnected() {
    }
}
