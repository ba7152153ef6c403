// Stand-in for the Play Billing client: a local store with a small catalogue. Setup and
// acknowledge answer OK; a purchase answers "user cancelled" unless a test approved the next one.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import billing.BillingSetupListener;
import billing.SkuDetailsListener;
import m2.f_2;

public class a_2 {
    /** The store's catalogue: product id, type and price of each item it sells. */
    static final String[][] CATALOGUE = {{"lifetime_pro_access", "inapp", "$4.99"}};

    static boolean approveNext;
    static boolean pendingNext;

    public final f_2 purchasesListener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean ready;

    /**
     * The context is ignored, and no connection to the Play Store is ever made.
     */
    public a_2(Context context, f_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** For tests only: the next purchase is paid and answers a purchased Purchase. */
    public static void approveNextPurchase() {
        approveNext = true;
    }

    /** For tests only: the next purchase answers a pending Purchase (purchaseState 4). */
    public static void makeNextPurchasePending() {
        pendingNext = true;
    }

    /** Starts the connection; the listener hears OK on the main thread. */
    public void w(final BillingSetupListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(new c_2(0));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Answers from CATALOGUE alone, with no store call, so any SKU missing from it is left out.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsListener listener) {
        final ArrayList<SkuDetails> details = new ArrayList<>();
        for (String[] item : CATALOGUE) {
            if (params.b.contains(item[0]) && item[1].equals(params.a)) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("productId", item[0]);
                    json.put("type", item[1]);
                    json.put("price", item[2]);
                    details.add(new SkuDetails(json));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(new c_2(0), details);
            }
        });
    }

    /** Launches the purchase flow; the outcome goes to the purchases listener on the main thread. */
    public c_2 u(Activity activity, b_2 params) {
        final c_2 result;
        final List<Purchase> purchases;
        // No purchase screen is shown: only the flags pick the outcome, both are cleared after one
        // call, and the returned result is always OK.
        if (approveNext || pendingNext) {
            SkuDetails sku = (SkuDetails) params.a.get(0);
            try {
                JSONObject json = new JSONObject();
                json.put("productId", sku.b.optString("productId"));
                json.put("packageName", activity.getPackageName());
                json.put("purchaseTime", System.currentTimeMillis());
                json.put("purchaseState", pendingNext ? 4 : 0);
                json.put("purchaseToken", UUID.randomUUID().toString());
                json.put("acknowledged", false);
                purchases = new ArrayList<>();
                purchases.add(new Purchase(json));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            result = new c_2(0);
        } else {
            // Unpaid: the user cancelled.
            result = new c_2(1);
            purchases = null;
        }
        approveNext = false;
        pendingNext = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                purchasesListener.d(result, purchases);
            }
        });
        return new c_2(0);
    }

    /** Acknowledges a purchase; the listener hears OK on the main thread. */
    public void s(m2.d_2 params, final BillingSetupListener listener) {
        // The params are ignored, so any token is acknowledged, unlike Play Billing.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(new c_2(0));
            }
        });
    }
}
