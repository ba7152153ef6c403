/*
 * Saves the main screen's profile and then opens the live screen with the extra CommentType set to
 * "Manual".
 */
package app.talsator.screens;

import android.content.Intent;

import com.fenvonia.talsator.GoLiveActivity;
import com.fenvonia.talsator.MainActivity;

public final class MainGoLiveRunnable implements Runnable {
    public final MainActivity activity;
    
    public MainGoLiveRunnable(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // The save runs before the intent starts, so the live screen starts after the profile is
        // written.
        MainActivity.saveProfile(activity);
        Intent intent = new Intent(activity, GoLiveActivity.class);
        intent.putExtra("CommentType", "Manual");
        activity.startActivity(intent);
    }
}
