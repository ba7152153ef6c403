/*
 * c() continues the user's pending action. When pendingAction is "AddPic", it launches the image
 * cropper on the activity's stored imageUri. For any other value, it locks the go-live button,
 * shows the progress dialog and calls MainActivity.submitAndGoLive. Both paths are posted to the
 * main looper with a 5 ms delay rather than run inline. f() resets the persisted "GAdCount1"
 * counter and drops the activity's interstitialAd reference; d() and e() do nothing.
 */
package app.talsator.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.fenvonia.talsator.MainActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import io.paperdb.Paper;

public final class AddPicAdCallback extends androidx.datastore.preferences.protobuf.m_2 {
    public final MainAdLoadCallback callback;


    /**
     * Opens the cropper for a picked picture, or else goes live.
     */
    @Override
    public final void c() {
        Handler handler;
        // pendingAction must be non-null here, and the match on "AddPic" is exact and
        // case-sensitive; any other string takes the go-live path.
        if (callback.activity.pendingAction.equals("AddPic")) {
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Uri imageUri = callback.activity.imageUri;
                    com.theartofdev.edmodo.cropper.e options = new com.theartofdev.edmodo.cropper.e();
                    options.C = 1;
                    options.D = 1;
                    options.B = true;
                    ComponentActivity activity = callback.activity;
                    options.a();
                    options.a();
                    // The cropper gets the source uri and options together in one bundle under
                    // CROP_IMAGE_EXTRA_BUNDLE; its result comes back to the activity with request
                    // code 203.
                    Intent intent = new Intent();
                    intent.setClass(activity, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    activity.startActivityForResult(intent, 203);
                }
            }, 5L);
        } else {
            // Disabling the button before the delayed submit keeps a second tap from starting
            // another go-live while the progress dialog is up.
            callback.activity.goLiveButton.setClickable(false);
            callback.activity.progressDialog.show();
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    MainActivity.submitAndGoLive(callback.activity);
                }
            }, 5L);
        }

    }

    @Override
    public final void d() {
    }

    @Override
    public final void e() {
    }


    @Override
    public final void f() {
        // Writing 0 restarts the persisted counter from zero, and clearing interstitialAd leaves
        // the activity holding no reference to the ad.
        Paper.book().write("GAdCount1",0);
        callback.activity.interstitialAd = null;
    }

    public AddPicAdCallback(MainAdLoadCallback callback) {
        super();
        this.callback = callback;
    }
}
