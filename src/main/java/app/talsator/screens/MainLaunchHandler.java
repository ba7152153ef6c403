/*
 * Callback attached to an interstitial ad through a GoLiveAdLoadCallback. f resets GAdCount4 in
 * the Paper book and clears the owner activity's ad. c opens MainActivity. d and e do nothing.
 */
package app.talsator.screens;

import android.content.Intent;

import androidx.datastore.preferences.protobuf.m_2;

import com.fenvonia.talsator.MainActivity;

import io.paperdb.Paper;

public final class MainLaunchHandler extends m_2 {
    public final GoLiveAdLoadCallback owner;

    public MainLaunchHandler(GoLiveAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void f() {
        Paper.book().write("GAdCount4", 0);
        owner.activity.interstitialAd = null;
    }

    @Override
    public void d() {}

    @Override
    public void e() {}

    @Override
    public void c() {
        Intent intent = new Intent(owner.activity, MainActivity.class);
        // The current activity is not finished, so it stays on the back stack under MainActivity.
        owner.activity.startActivity(intent);
    }
}
