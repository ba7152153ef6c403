/*
 * Counts paid-ad events on MainActivity: each onPaidEvent adds one to paidEventCount.
 */
package app.talsator.screens;

import com.fenvonia.talsator.MainActivity;

import ads.PaidEventListener;
import advalue.AdValue;

public final class RewardedPaidEventListener implements PaidEventListener {
    public final MainActivity activity;

    public RewardedPaidEventListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // The currency and the value are read but not kept; only the count changes.
        adValue.getCurrencyCode();
        adValue.getValueMicros();
        activity.paidEventCount++;
    }
}
