/*
 * Callback attached to the comments screen's interstitial ad. When c runs, it performs the action
 * named in the activity's pendingAction, deferred by 50 ms on the main looper: opening the
 * create-user screen, submitting a comment, going back, or showing the profile dialog. When f
 * runs, it resets GAdCount3 in the Paper book and drops the stored ad.
 */
package app.talsator.screens;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.datastore.preferences.protobuf.m_2;

import com.fenvonia.talsator.CreateUserActivity;
import com.fenvonia.talsator.CustomCommentsActivity;

import io.paperdb.Paper;

public final class CustomCommentsClickHandler extends m_2 {
    public final CustomCommentsAdLoadCallback owner;
    
    public CustomCommentsClickHandler(CustomCommentsAdLoadCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public void f() {
        // Resets only this screen's counter. The other screens use GAdCount2 and GAdCount4.
        Paper.book().write("GAdCount3", 0);
        owner.activity.interstitialAd = null;
    }
    
    @Override
    public void d() {}
    
    @Override
    public void e() {}
    
    @Override
    public void c() {
        // An unmatched value does nothing. A null value throws, because a string switch calls
        // hashCode.
        switch (owner.activity.pendingAction) {
            case "create_profile":
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(owner.activity, CreateUserActivity.class);
                        owner.activity.startActivity(intent);
                        // Finishing removes the comments screen, so going back from the
                        // create-user screen does not return to it.
                        owner.activity.finish();
                    }
                }, 50L);
                break;
            case "add_comment":
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // submitComment is static and takes the activity, so it runs against the
                        // same screen the ad was shown on.
                        CustomCommentsActivity.submitComment(owner.activity);
                    }
                }, 50L);
                break;
            case "backBtn":
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        owner.activity.onBackPressed();
                    }
                }, 50L);
                break;
            case "dialog_show":
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The profile dialog belongs to the activity, so it shows only while that
                        // activity is still alive.
                        owner.activity.profileDialog.show();
                    }
                }, 50L);
                break;
        }
    }
}
