// Stand-in for the ads SDK's load callback: hears the outcome of one ad load.
package adload;

import ads.LoadAdError;

public abstract class AdLoadCallback {
    public abstract void onAdFailedToLoad(LoadAdError loadAdError);

    /** Gets the loaded ad (an n4.a_2 interstitial or a rewarded.RewardedAd). */
    public abstract void onAdLoaded(Object ad);
}
