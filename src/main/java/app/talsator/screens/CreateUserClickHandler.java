/*
 * Callback attached to the create-user screen's interstitial ad. When c runs, it carries out the
 * action named by the activity's lastClickedButton: opening the crop screen for the picked image,
 * going back, or saving the user. Each of these is posted to the main looper after 50 ms. When f
 * runs, it resets the GAdCount2 counter in the Paper book and drops the stored ad. d and e do
 * nothing.
 */
package app.talsator.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.datastore.preferences.protobuf.m_2;

import com.fenvonia.talsator.CreateUserActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.e;

import io.paperdb.Paper;

public final class CreateUserClickHandler extends m_2 {
    public final CreateUserAdLoadCallback owner;
    
    public CreateUserClickHandler(CreateUserAdLoadCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public void f() {
        // Resetting to 0 restarts the count that SearchItemClickListener increments under the same
        // key.
        Paper.book().write("GAdCount2", 0);
        // The activity then has no ad until another load succeeds.
        owner.activity.interstitialAd = null;
    }
    
    @Override
    public void d() {}
    
    @Override
    public void e() {}
    
    @Override
    public void c() {
        // A value not listed here does nothing. A null value would throw, because a string switch
        // calls hashCode on it.
        switch (owner.activity.lastClickedButton) {
            case "circleImageView":
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Uri imageUri = owner.activity.imageUri;
                        // Square crop with a fixed 1:1 aspect ratio
                        e cropOptions = new e();
                        cropOptions.C = 1;
                        cropOptions.D = 1;
                        cropOptions.B = true;
                        // The crop screen is launched from the activity itself, so the result
                        // comes back to that activity.
                        ComponentActivity cropHost = owner.activity;
                        cropOptions.a();
                        cropOptions.a();
                        Intent intent = new Intent();
                        intent.setClass(cropHost, CropImageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
                        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
                        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                        // Request code 203 is the code the activity's result handling must match
                        // to receive the cropped image.
                        cropHost.startActivityForResult(intent, 203);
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
            case "saveBtn":
                // The dialog is shown at once, before the delayed save, so it is visible while
                // saveUser runs.
                owner.activity.progressDialog.show();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CreateUserActivity.saveUser(owner.activity);
                    }
                }, 50L);
                break;
        }
    }
}
