/*
 * On click, dismisses the subscription dialog and puts the one SkuDetails from construction into a
 * single-item list on the params builder. The built params are then passed with the activity to
 * billingClient.u.
 */
package app.talsator.screens;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.fenvonia.talsator.MainActivity;

import java.util.ArrayList;

public final class SkuPurchaseClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final SkuDetails skuDetails;

    public SkuPurchaseClickListener(MainActivity activity, SkuDetails skuDetails) {
        this.activity = activity;
        this.skuDetails = skuDetails;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed first, so the dialog is gone before the billing call.
        activity.buySubscriptionDialog.dismiss();
        com.android.billingclient.api.b_2.a_2 builder = new com.android.billingclient.api.b_2.a_2();
        ArrayList<SkuDetails> list = new ArrayList();
        list.add(skuDetails);
        builder.a = list;
        com.android.billingclient.api.b_2 params = builder.a();
        activity.billingClient.u(activity, params);
    }
}
