/*
 * Receives the result of the main screen's interstitial ad load. It clears the stored ad on
 * failure, and on success stores the ad and attaches an AddPicAdCallback that holds this callback.
 */
package app.talsator.screens;

import ads.LoadAdError;

import com.fenvonia.talsator.MainActivity;

import adload.AdLoadCallback;

public final class MainAdLoadCallback extends AdLoadCallback {
    public final MainActivity activity;
    
    public MainAdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAdFailedToLoad(LoadAdError loadError) {
        activity.interstitialAd = null;
    }
    
    @Override
    public void onAdLoaded(Object ad) {
        activity.interstitialAd = (n4.a_2) ad;
        n4.a_2 interstitial = (n4.a_2) ad;
        // The same object is cast twice, once to store it and once to attach the handler.
        interstitial.c(new AddPicAdCallback(this));
    }
}
