// Stand-in for the Play Billing purchases-updated listener.
package m2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;

import java.util.List;

public interface f_2 {
    void d(c_2 billingResult, List<Purchase> purchases);
}
