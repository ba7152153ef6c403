// Stand-in for the Play Billing Purchase: c holds its JSON.
package com.android.billingclient.api;

import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    public Purchase(JSONObject c) {
        this.c = c;
    }
}
