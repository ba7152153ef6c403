/*
 * Ad-load callback for GoLiveActivity that keeps the activity's interstitialAd field in step with
 * the last load result: null after a failure, and the new ad after a success.
 */
package app.talsator.screens;

import com.fenvonia.talsator.GoLiveActivity;

/**
 * Holds the activity so both callbacks can write its interstitialAd field directly.
 */
public final class GoLiveAdLoadCallback extends adload.AdLoadCallback {
    public final GoLiveActivity activity;

    public GoLiveAdLoadCallback(GoLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(ads.LoadAdError loadAdError) {
        // Clearing the field leaves the activity with no ad until onAdLoaded stores a new one.
        activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(Object o) {
        // The cast throws ClassCastException if the object is not an n4.a_2.
        n4.a_2 interstitialAd = (n4.a_2) o;
        // Stored before c is called, so the field already holds this ad when MainLaunchHandler is
        // attached.
        activity.interstitialAd = interstitialAd;
        interstitialAd.c(new MainLaunchHandler(this));
    }
}
