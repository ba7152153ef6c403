/*
 * Serves two roles through one shared target. As a details listener, it finds the
 * "lifetime_pro_access" SKU among the returned items, swaps the dialog's progress view for its
 * layout, shows the price and wires gpayButton to buy that item. As a task continuation, it counts
 * down a CountDownLatch.
 */
package app.talsator.screens;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.fenvonia.talsator.CreateUserActivity;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import billing.SkuDetailsListener;
import com.google.android.gms.internal.ads.ry0;
import tasks.TaskContinuation;

public final class SkuDetailsCallback implements SkuDetailsListener,
        TaskContinuation {

    public final Object target;

    public SkuDetailsCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onPurchasesUpdated(com.android.billingclient.api.c_2 billingResult, ArrayList list) {
        CreateUserActivity activity = (CreateUserActivity) target;
        // Needs both response code 0 and a non-empty list; an error or an empty list leaves the
        // dialog showing its progress view.
        if(billingResult.a == 0 && !list.isEmpty()){
            for (SkuDetails item : (ArrayList<SkuDetails>) list)
            {
                // Matches on productId in the item's JSON. If several items match, the last one's
                // price and click listener win.
                if(item.b.optString("productId").equals("lifetime_pro_access")) {

                    activity.dialogProgress.setVisibility(View.INVISIBLE);
                    activity.dialogLayout.setVisibility(View.VISIBLE);

                    String price = item.b.optString("price");
                    activity.dialogText.setText(price);

                    activity.gpayButton.setOnClickListener(new CreateUserSkuPurchaseClickListener(activity, item));

                }
            }
        }

    }

    /**
     * Counts down whatever the task outcome, so a thread waiting on the latch resumes after
     * failures too.
     */
    @Override
    public final Object then(ry0 task) {
        CountDownLatch latch = (CountDownLatch) target;
        latch.countDown();
        return null;
    }
}
