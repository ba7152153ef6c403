/*
 * Runnable whose behaviour is chosen by type: only type 2 is handled, and any other type runs as a
 * no-op. For type 2 the target must be a CreateUserActivity, or run throws ClassCastException.
 */
package androidx.activity;

import android.widget.Toast;

import com.fenvonia.talsator.CreateUserActivity;

import io.paperdb.Paper;

/**
 * A posted task of the given type; type 2 finishes CreateUserActivity's PRO purchase.
 */
public final class PurchaseDoneRunnable implements Runnable {

    public final Object target;
    public final int type;

    public PurchaseDoneRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        if (type == 2) {
            // CreateUserActivity's purchase is acknowledged: the pack is stored and PRO is on.
            CreateUserActivity activity = (CreateUserActivity) target;
            // Saved to Paper under "UnlimitedPackPurchased" before the in-memory flag is set, so
            // the stored "Yes" outlives this activity instance.
            Paper.book().write("UnlimitedPackPurchased", "Yes");
            activity.isPro = true;
            Toast.makeText(activity, "Purchased is done of Lifetime Pro access", Toast.LENGTH_SHORT).show();
        }
    }
}
