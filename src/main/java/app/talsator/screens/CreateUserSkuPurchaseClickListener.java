/*
 * Pay-button click handler for CreateUserActivity. It closes the buy dialog, then builds billing
 * parameters through b_2.a_2 from a one-item list holding the chosen SkuDetails, and passes them
 * with the activity to billingClient.u.
 */
package app.talsator.screens;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.fenvonia.talsator.CreateUserActivity;

import java.util.ArrayList;

public final class CreateUserSkuPurchaseClickListener implements View.OnClickListener {
    public final CreateUserActivity activity;
    public final SkuDetails skuDetails;

    public CreateUserSkuPurchaseClickListener(CreateUserActivity activity, SkuDetails skuDetails) {
        this.activity = activity;
        this.skuDetails = skuDetails;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed first, so it is already gone when the billing call runs.
        activity.buyDialog.dismiss();
        com.android.billingclient.api.b_2.a_2 builder = new com.android.billingclient.api.b_2.a_2();
        // A fresh list is built on each click and holds only this one product.
        ArrayList<SkuDetails> list = new ArrayList();
        list.add(skuDetails);
        builder.a = (ArrayList) list;
        com.android.billingclient.api.b_2 params = builder.a();
        activity.billingClient.u(activity, params);
    }
}
