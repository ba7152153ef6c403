// Stand-in for the Play Billing result: a holds the response code (0 OK, 1 user cancelled).
package com.android.billingclient.api;

public class c_2 {
    public int a;

    public c_2(int a) {
        this.a = a;
    }
}
