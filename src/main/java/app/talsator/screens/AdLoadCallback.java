package app.talsator.screens;

import com.fenvonia.talsator.GoLiveActivity;

/**
 * Holds the activity so both callbacks can write its interstitialAd field directly.
 */
public final class AdLoadCallback extends n4.b_2 {
    public final GoLiveActivity activity;

    public AdLoadCallback(GoLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void q(e4.i_2 loadAdError) {
        // Clearing the field leaves the activity with no ad until r stores a new one.
        activity.interstitialAd = null;
    }

    @Override
    public final void r(Object o) {
        // The cast throws ClassCastException if the object is not an n4.a_2.
        n4.a_2 interstitialAd = (n4.a_2) o;
        activity.interstitialAd = interstitialAd;
        interstitialAd.c(new MainLaunchHandler(this));
    }
}
