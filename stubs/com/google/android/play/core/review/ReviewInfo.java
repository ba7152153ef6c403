// Stand-in for the Play Core ReviewInfo: a() the confirmation intent, b() whether the flow is a
// no-op (no dialog).
package com.google.android.play.core.review;

import android.app.PendingIntent;

public class ReviewInfo {
    private final PendingIntent confirmationIntent;
    private final boolean noOp;

    public ReviewInfo(PendingIntent confirmationIntent, boolean noOp) {
        this.confirmationIntent = confirmationIntent;
        this.noOp = noOp;
    }

    public PendingIntent a() {
        return confirmationIntent;
    }

    public boolean b() {
        return noOp;
    }
}
