/*
 * Binder interface carrying a single onMuted notification with no arguments.
 */
package ads.client;

import android.os.IInterface;

public interface MuteThisAdListener extends IInterface {
    void onMuted();
}
