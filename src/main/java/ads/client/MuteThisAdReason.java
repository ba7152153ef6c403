/*
 * Per AdsClientTest, MuteThisAdReasonProxy sends code 2 for getReasonText and code 1 for
 * getReasonId.
 */
package ads.client;

import android.os.IInterface;

/**
 * Why the user muted an ad: a text to show and an id to report.
 */
public interface MuteThisAdReason extends IInterface {
    String getReasonText();

    String getReasonId();
}
