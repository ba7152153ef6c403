/*
 * Binder callback interface reporting ad clicks, closes, impressions and loads, plus immersive
 * mode.
 */
package ads.client;

import android.os.IInterface;

public interface AdStateListener extends IInterface {
    void onAdClicked();

    void onAdClosed();

    void onAdImpression();

    void setImmersiveMode(boolean immersiveMode);

    void onAdLoaded();
}
