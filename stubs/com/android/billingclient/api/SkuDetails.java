// Stand-in for the Play Billing SkuDetails: b holds its JSON (productId, type, price).
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(JSONObject b) {
        this.b = b;
    }
}
