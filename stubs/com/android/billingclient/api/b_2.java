// Stand-in for the Play Billing purchase-flow params (the SkuDetails to buy), with its builder a_2.
package com.android.billingclient.api;

import java.util.ArrayList;

public class b_2 {
    public ArrayList a;

    public static class a_2 {
        public ArrayList a;

        public b_2 a() {
            b_2 params = new b_2();
            params.a = a;
            return params;
        }
    }
}
