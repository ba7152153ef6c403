// Stand-in for the ads SDK's paid-event listener: told what a shown ad earned.
package ads;

import advalue.AdValue;

public interface PaidEventListener {
    void onPaidEvent(AdValue value);
}
