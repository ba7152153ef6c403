// Stand-in for the Play Billing SkuDetails response listener.
package billing;

import com.android.billingclient.api.c_2;

import java.util.ArrayList;

public interface SkuDetailsListener {
    void onPurchasesUpdated(c_2 billingResult, ArrayList list);
}
