/*
 * Receives the result of an interstitial ad load for the create-user screen. A failure clears the
 * activity's stored ad, and a success stores the ad and attaches a CreateUserClickHandler to it.
 */
package app.talsator.screens;

import ads.LoadAdError;

import com.fenvonia.talsator.CreateUserActivity;

import adload.AdLoadCallback;

public final class CreateUserAdLoadCallback extends AdLoadCallback {
    public final CreateUserActivity activity;
    
    public CreateUserAdLoadCallback(CreateUserActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAdFailedToLoad(LoadAdError loadError) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(Object ad) {
        activity.interstitialAd = (n4.a_2) ad;
        // The handler keeps this callback, not the activity, and reaches the activity through its
        // field.
        CreateUserClickHandler handler = new CreateUserClickHandler(this);
        ((n4.a_2) ad).c(handler);
    }
}
