/*
 * Receives the result of an interstitial ad load for the comments screen. A failure clears the
 * activity's stored ad, and a success stores the ad and attaches a CustomCommentsClickHandler to
 * it.
 */
package app.talsator.screens;

import ads.LoadAdError;

import com.fenvonia.talsator.CustomCommentsActivity;

import adload.AdLoadCallback;

public final class CustomCommentsAdLoadCallback extends AdLoadCallback {
    public final CustomCommentsActivity activity;
    
    public CustomCommentsAdLoadCallback(CustomCommentsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAdFailedToLoad(LoadAdError loadError) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(Object ad) {
        activity.interstitialAd = (n4.a_2) ad;
        // The handler keeps this callback and reaches the activity through its field.
        CustomCommentsClickHandler handler = new CustomCommentsClickHandler(this);
        ((n4.a_2) ad).c(handler);
    }
}
