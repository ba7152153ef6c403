/*
 * Saves the activity's profile through MainActivity.saveProfile, then opens
 * CustomCommentsActivity; the save call returns before the new screen is started.
 */
package app.talsator.screens;

import android.content.Intent;

import com.fenvonia.talsator.CustomCommentsActivity;
import com.fenvonia.talsator.MainActivity;

public final class OpenCommentsRunnable implements Runnable {
    public final MainActivity activity;


    @Override
    public final void run() {
        MainActivity.saveProfile(activity);
        Intent intent = new Intent(activity, CustomCommentsActivity.class);
        activity.startActivity(intent);
    }


    public OpenCommentsRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
