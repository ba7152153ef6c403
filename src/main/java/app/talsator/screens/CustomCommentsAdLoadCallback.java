package app.talsator.screens;

import adload.AdLoadError;

import com.fenvonia.talsator.CustomCommentsActivity;

import interstitial.InterstitialHandle;
import interstitial.InterstitialLoadListener;

/**
 * Tracks the custom-comments interstitial and attaches its click handler once the ad loads.
 */
public final class CustomCommentsAdLoadCallback extends InterstitialLoadListener {
    public final CustomCommentsActivity activity;
    
    public CustomCommentsAdLoadCallback(CustomCommentsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFailed(AdLoadError loadError) {
        // Cleared on failure so no stale ad is shown.
        activity.interstitialAd = null;
    }

    @Override
    public void onLoaded(Object ad) {
        activity.interstitialAd = (InterstitialHandle) ad;
        // The handler keeps this loader, so it can reach the activity's pending action and ad
        // field.
        CustomCommentsClickHandler handler = new CustomCommentsClickHandler(this);
        ((InterstitialHandle) ad).setContentCallback(handler);
    }
}
