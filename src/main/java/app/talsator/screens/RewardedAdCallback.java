/*
 * c() clears the current rewarded ad and starts loading a new one, whose listener stores it on the
 * activity. It then decides the go-live step from paidEventCount. d() and f() do nothing.
 */
package app.talsator.screens;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.fenvonia.talsator.MainActivity;
import com.fenvonia.talsator.R;

import rewarded.RewardedAd;

public final class RewardedAdCallback extends androidx.datastore.preferences.protobuf.m_2 {
    public final MainActivity activity;

    public RewardedAdCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void d() {
    }

    @Override
    public final void f() {
    }

    /**
     * Loads the next rewarded ad, then goes live once at least one ad has paid out.
     */
    @Override
    public final void c() {
        activity.rewardedAd = null;
        e4.d_2.a_2 builder = new e4.d_2.a_2();
        e4.d_2 adRequest = new e4.d_2(builder);
        // rewardedAd stays null from the line above until RewardedAdLoadListener sets it on a
        // successful load.
        RewardedAd.load(activity, activity.getString(R.string.REWARDED_AD), adRequest, (new RewardedAdLoadListener(activity)));
        int paidEventCount = activity.paidEventCount;
        View goLiveButton = activity.goLiveButton;
        // With paidEventCount 0, the button is re-enabled and the progress dialog dismissed. With
        // 1 or more, the button is locked, progress is shown and submitAndGoLive runs 5 ms later
        // on the main looper.
        if (paidEventCount >= 1) {
            goLiveButton.setClickable(false);
            activity.progressDialog.show();
            (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    MainActivity.submitAndGoLive(activity);
                }
            }, 5L);
        } else {
            goLiveButton.setClickable(true);
            activity.progressDialog.dismiss();
        }
    }

}
