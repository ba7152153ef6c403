/*
 * Saves the profile through MainActivity.saveProfile, then starts GoLiveActivity with the extra
 * CommentType set to "Auto".
 */
package app.talsator.screens;

import android.content.Intent;

import com.fenvonia.talsator.GoLiveActivity;
import com.fenvonia.talsator.MainActivity;

public final class OpenGoLiveRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        // Runs before startActivity, so the save call has returned by the time GoLiveActivity is
        // launched.
        MainActivity.saveProfile(activity);
        Intent intent = new Intent(activity, GoLiveActivity.class);
        intent.putExtra("CommentType", "Auto");
        activity.startActivity(intent);
    }

    public OpenGoLiveRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
