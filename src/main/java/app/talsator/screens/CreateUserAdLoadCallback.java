package app.talsator.screens;

import adload.AdLoadError;

import com.fenvonia.talsator.CreateUserActivity;

import interstitial.InterstitialHandle;
import interstitial.InterstitialLoadListener;

/**
 * Tracks the create-user screen's interstitial and attaches its click handler once the ad loads.
 */
public final class CreateUserAdLoadCallback extends InterstitialLoadListener {
    public final CreateUserActivity activity;
    
    public CreateUserAdLoadCallback(CreateUserActivity activity) {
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
        // The handler keeps this loader, so it can later reach the activity's ad field and the
        // button that was tapped.
        CreateUserClickHandler handler = new CreateUserClickHandler(this);
        ((InterstitialHandle) ad).setContentCallback(handler);
    }
}
