// Stand-in for the Play Billing SkuDetailsParams: a is the SKU type, b the SKU ids.
package com.android.billingclient.api;

import java.util.ArrayList;

public class SkuDetailsParams {
    public String a;
    public ArrayList b;

    public static class Builder {
        public String a;
        public ArrayList b;

        /**
         * Unchecked; Play Billing throws on missing type.
         */
        public SkuDetailsParams build() {
            SkuDetailsParams params = new SkuDetailsParams();
            params.a = a;
            params.b = b;
            return params;
        }
    }
}
