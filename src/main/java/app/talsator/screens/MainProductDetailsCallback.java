/*
 * Receives a billing result and a list of SkuDetails, scans the list for a single product id, and
 * wires MainActivity's buy views to that entry.
 */
package app.talsator.screens;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.fenvonia.talsator.MainActivity;

import java.util.ArrayList;

import billing.SkuDetailsListener;

/**
 * Shows the price of lifetime_pro_access in MainActivity's buy dialog and lets its pay button
 * start the purchase.
 */
public final class MainProductDetailsCallback implements SkuDetailsListener {
    public final MainActivity activity;

    public MainProductDetailsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchasesUpdated(com.android.billingclient.api.c_2 billingResult, ArrayList list) {
        // Runs only when billingResult.a is 0 and the list has items; otherwise the buy dialog is
        // left as it is.
        if (billingResult.a == 0 && !list.isEmpty()) {
            // Every element is cast to SkuDetails, so a different element type throws
            // ClassCastException. If the product appears twice, the last match sets the price and
            // the listener.
            for (SkuDetails item : (ArrayList<SkuDetails>) list) {
                if (item.b.optString("productId").equals("lifetime_pro_access")) {
                    // The progress view is hidden and the buy layout shown only when a match is
                    // found, so with no match the progress stays visible.
                    activity.buyProgress.setVisibility(View.INVISIBLE);
                    activity.buyLayout.setVisibility(View.VISIBLE);
                    activity.buyTextView.setText(item.b.optString("price"));
                    activity.gpayButton.setOnClickListener(new SkuPurchaseClickListener(activity, item));
                }
            }
        }
    }
}
