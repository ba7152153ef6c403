/*
 * Keeps the activity's rewardedAd field in step with load results. A loaded ad is stored and a
 * failed load sets the field to null, so callers must null-check it before use.
 */
package app.talsator.screens;

import com.fenvonia.talsator.MainActivity;

import adload.AdLoadCallback;
import ads.LoadAdError;
import rewarded.RewardedAd;

public final class RewardedAdLoadListener extends AdLoadCallback {
    public final MainActivity activity;


    @Override
    public final void onAdLoaded(Object loadedAd) {
        RewardedAd rewardedAd = (RewardedAd)loadedAd;
        activity.rewardedAd = rewardedAd;
    }


    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.rewardedAd = null;
    }

    public RewardedAdLoadListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
