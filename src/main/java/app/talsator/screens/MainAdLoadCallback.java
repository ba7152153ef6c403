package app.talsator.screens;

import adload.AdLoadError;

import com.fenvonia.talsator.MainActivity;

import interstitial.InterstitialHandle;
import interstitial.InterstitialLoadListener;

/**
 * Keeps the main screen's interstitial reference in step with the load outcome.
 */
public final class MainAdLoadCallback extends InterstitialLoadListener {
    public final MainActivity activity;
    
    public MainAdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFailed(AdLoadError loadError) {
        // Cleared so callers see no ad when loading failed.
        activity.interstitialAd = null;
    }
    
    @Override
    public void onLoaded(Object ad) {
        activity.interstitialAd = (InterstitialHandle) ad;
        InterstitialHandle interstitial = (InterstitialHandle) ad;
        // The callback gets this loader, which gives it access to the same activity.
        interstitial.setContentCallback(new MainInterstitialCallback(this));
    }
}
