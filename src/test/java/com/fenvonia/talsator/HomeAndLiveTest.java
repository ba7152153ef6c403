/*
 * Exercises the home screen and the live screen it opens: form validation and persistence, the
 * go-live intent, camera opening and switching, the view counter, comment feeds, cropped profile
 * pictures, menu actions, the back-press exit dialog and the offline state. setUp gives every test
 * an empty Paper store, granted permissions, named networks and two registered cameras. It also
 * pauses the Choreographer, so animation frames advance only as the looper clock moves. Two custom
 * shadows, switched on per test through @Config, make camera opens fail for held ids and give
 * ImageDecoder a file-descriptor decode.
 */
package com.fenvonia.talsator;

import static android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
import static android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.talsator.screens.Comment;
import app.talsator.screens.CounterUpdater;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import io.paperdb.Paper;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeAndLiveTest {

    @Before
    public void setUp() {
        Paper.init(app());
        Paper.book().destroy();
        // the live screen's animations hand off forever: frames must wait for the clock
        ShadowChoreographer.setPaused(true);
        // Every permission in MainActivity.PERMISSIONS is granted to the application before any
        // activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        Networks.name();
        // Registering both a back camera and a front camera lets the live screen open either one
        // and switch between them. The facing constant also serves as the camera id.
        for (int facing : new int[] {CAMERA_FACING_BACK, CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static ConnectivityManager cm() {
        return (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static void idle(long ms) {
        // The clock advances in 16 ms slices, running due work at each step. Because the slices
        // are whole, ms is rounded up to a multiple of 16: idle(1900) advances 1904 ms, idle(1000)
        // advances 1008 ms and idle(2500) advances 2512 ms.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static MainActivity home(String name, String count) {
        // Both ads are nulled after setup, so the go-live flow runs with no loaded ad objects. The
        // form is filled straight through each layout's EditText.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.usernameLayout.getEditText().setText(name);
        a.viewCountLayout.getEditText().setText(count);
        a.rewardedAd = null;
        a.interstitialAd = null;
        return a;
    }

    private static Intent goLive(MainActivity a) {
        a.goLiveButton.performClick();
        // The click's outcome is read only after 2512 ms of looper time, which covers a delayed
        // start. The helper returns null if nothing was started.
        idle(2500);
        return shadowOf(a).getNextStartedActivity();
    }

    private static GoLiveActivity live(Intent intent) {
        return Robolectric.buildActivity(GoLiveActivity.class, intent).setup().get();
    }

    /** Robolectric's holder never creates a surface: hand it to the registered callbacks as the system does. */
    private static void surfaceCreated(GoLiveActivity g) {
        // Each callback receives the activity's own surfaceHolder, which later assertions compare
        // with the camera's preview display.
        for (SurfaceHolder.Callback callback : shadowOf(g.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(g.surfaceHolder);
        }
    }

    private static String counted(String count, long ms) {
        // Seeds the starting count and opens a live screen with no extras. After ms of looper time
        // it checks that the header and counter text agree, then returns the counter text.
        Paper.book().write("ViewCount", count);
        GoLiveActivity g = live(new Intent(app(), GoLiveActivity.class));
        idle(ms);
        assertEquals(text(g.headerText), text(g.viewCountText));
        return text(g.viewCountText);
    }

    @Test
    public void homeFormSavesAndGoesLiveWithAutoComments() {
        MainActivity a = home("Alice", "1500");
        // Turning the switch on stores "Yes". A rebuilt home shows it checked, and turning it off
        // again stores "No".
        a.saveSwitch.performClick();
        assertEquals("Yes", Paper.book().read("SwitchChecked"));
        a = home("Alice", "1500");
        assertTrue(a.saveSwitch.isChecked());
        a.saveSwitch.performClick();
        assertEquals("No", Paper.book().read("SwitchChecked"));

        Intent intent = goLive(a);
        assertEquals(2, (int) Paper.book().read("GAdCount1"));
        assertEquals("Alice", Paper.book().read("Username"));
        assertEquals("1500", Paper.book().read("ViewCount"));
        assertEquals(GoLiveActivity.class.getName(), intent.getComponent().getClassName());
        // With the switch off, the intent asks for "Auto" comments. In the saved-comments test the
        // switch is on and the intent asks for "Manual".
        assertEquals("Auto", intent.getStringExtra("CommentType"));

        // This rebuild skips home(), so the fields show exactly what go-live saved, and the switch
        // stays off.
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Alice", text(a.usernameLayout.getEditText()));
        assertEquals("1500", text(a.viewCountLayout.getEditText()));
        assertFalse(a.saveSwitch.isChecked());
    }

    @Test
    public void homeFormRejectsBadInput() {
        // A username of only spaces is rejected the same way as an empty one. Both fields get
        // their errors, and a summary toast appears.
        MainActivity a = home("  ", "");
        a.goLiveButton.performClick();
        assertEquals("Username can't be empty", a.usernameLayout.getEditText().getError().toString());
        assertEquals("View count can't be empty", a.viewCountLayout.getEditText().getError().toString());
        assertEquals("Please add username and view count!", ShadowToast.getTextOfLatestToast());

        // 51 characters is over the username limit, while a count of "10" raises no error. Even so
        // nothing starts, GAdCount1 reads 1 after these two rejected clicks, and no username is
        // stored.
        a.usernameLayout.getEditText().setText("x".repeat(51));
        a.viewCountLayout.getEditText().setText("10");
        a.goLiveButton.performClick();
        assertEquals("Username too long", a.usernameLayout.getEditText().getError().toString());
        assertNull(a.viewCountLayout.getEditText().getError());
        idle(2500);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(1, (int) Paper.book().read("GAdCount1"));
        assertFalse(Paper.book().contains("Username"));
    }

    @Test
    public void liveScreenRunsCameraAnimationsCounterAndComments() {
        Paper.book().write("Username", "Alice");
        // Username and ViewCount must be in Paper before the screen is built, because it reads
        // them during setup.
        Paper.book().write("ViewCount", "1000000");
        GoLiveActivity g = live(new Intent(app(), GoLiveActivity.class).putExtra("CommentType", "Auto"));
        assertEquals("Alice", text(g.usernameText));
        // The counter starts at 0 whatever ViewCount holds, and it climbs only as the looper
        // advances.
        assertEquals("0", text(g.viewCountText));
        // No camera is open until the surface exists. The first one opened is the front camera.
        surfaceCreated(g);
        assertEquals(CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
        Camera front = g.camera;
        assertTrue(shadowOf(front).isPreviewing());
        assertSame(g.surfaceHolder, shadowOf(front).getPreviewDisplay());
        assertEquals(1, g.comments.size());

        // After 1904 ms the counter, climbing toward 1000000, is shown as a 1 plus two digits
        // followed by k. By then a second comment has been added, and each of the two rows binds
        // an avatar and the text of the comment at its index.
        idle(1900);
        String shown = text(g.viewCountText);
        assertTrue(shown, shown.matches("1\\d\\dk"));
        assertEquals(2, g.comments.size());
        assertEquals(2, g.recyclerView.getChildCount());
        for (int i = 0; i < 2; i++) {
            View row = g.recyclerView.getChildAt(i);
            assertNotNull(((ImageView) row.findViewById(R.id.mkbhvyctdtdtfyf)).getDrawable());
            assertEquals(g.comments.get(i).text, text(row.findViewById(R.id.xnxjcnscsbcjsbsjvb)));
        }

        // A switch releases the open camera before opening the other facing, and the new camera
        // starts its preview. A second press returns to the front camera.
        g.switchCameraButton.performClick();
        assertTrue(shadowOf(front).isReleased());
        assertEquals(CAMERA_FACING_BACK, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(g.camera).isPreviewing());
        g.switchCameraButton.performClick();
        assertEquals(CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());

        assertEquals(View.VISIBLE, g.firstAnimation.getVisibility());
        // The animations take turns. After 2512 ms the first is invisible and the second visible,
        // and about 3.1 s later the first is visible again.
        idle(2500);
        assertEquals(View.INVISIBLE, g.firstAnimation.getVisibility());
        assertEquals(View.VISIBLE, g.secondAnimation.getVisibility());
        idle(3100);
        assertEquals(View.VISIBLE, g.firstAnimation.getVisibility());

        // nextButton goes back to MainActivity and stores 1 under GAdCount4.
        g.nextButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, (int) Paper.book().read("GAdCount4"));
    }

    @Test
    public void counterShowsThousandsAndMillionsAndRunsForSmallCounts() {
        // After 1904 ms, a start of 20000 shows as 2 followed by a comma and three digits. A start
        // of 100000000 shows as a 1 plus a digit followed by m, and a start of 5 is still a plain
        // number after 4000 ms.
        String shown = counted("20000", 1900);
        assertTrue(shown, shown.matches("2,\\d{3}"));
        shown = counted("100000000", 1900);
        assertTrue(shown, shown.matches("1\\dm"));
        assertTrue(counted("5", 4000).matches("\\d+"));

        GoLiveActivity g = live(new Intent(app(), GoLiveActivity.class));
        // risingStepsBeforeFall is reset to 0 before each of five direct runs from 1000.
        // currentViewCount must stay at 1 or more after every run.
        CounterUpdater falls = new CounterUpdater(g, "1000");
        for (int i = 0; i < 5; i++) {
            g.risingStepsBeforeFall = 0;
            falls.run();
            assertTrue(String.valueOf(g.currentViewCount), g.currentViewCount >= 1);
        }
    }

    /** A device's camera service refuses an id that is held open or listed as busy. */
    @Implements(Camera.class)
    public static class HeldCamera extends ShadowCamera {
        /**
         * The set is static, so it spans every camera opened in a test and must be cleared when
         * the test starts. An id is added on open and removed on release.
         */
        static final Set<Integer> busy = new HashSet<>();
        /**
         * Each shadow keeps the id it was opened with, so release knows which entry to remove from
         * busy.
         */
        private int id;

        @Implementation
        protected static Camera open(int id) {
            // Set.add returns false when the id is already present. A second open of a held id, or
            // of one marked busy by hand, therefore throws.
            if (!busy.add(id)) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            // The real ShadowCamera.open creates the camera. Its shadow is then tagged with the
            // id, which release needs later.
            Camera camera = ShadowCamera.open(id);
            ((HeldCamera) Shadow.extract(camera)).id = id;
            return camera;
        }

        @Override
        @Implementation
        protected void release() {
            super.release();
            // Freeing the id after the normal release lets the same camera be opened again.
            busy.remove(id);
        }
    }

    @Test
    @Config(shadows = HeldCamera.class)
    public void cameraOpensOnceWithTheSurfaceAndOutlivesFailedOpens() {
        // busy is static and survives between tests, so ids left by an earlier test are dropped
        // first.
        HeldCamera.busy.clear();
        GoLiveActivity g = live(new Intent(app(), GoLiveActivity.class));
        // Building the screen opens no camera. Opening waits for the surface.
        assertNull(g.camera);
        surfaceCreated(g);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(g.camera).isPreviewing());

        // With the back id marked busy, the switch fails: it shows a "Camera Failed" toast and
        // leaves camera null.
        HeldCamera.busy.add(CAMERA_FACING_BACK);
        g.switchCameraButton.performClick();
        assertEquals("Camera Failed", ShadowToast.getTextOfLatestToast());
        assertNull(g.camera);
        // The next press opens the front camera successfully, so one failed open does not leave
        // the screen stuck.
        g.switchCameraButton.performClick();
        assertEquals(CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(g.camera).isPreviewing());

        // the front camera is still held by the first screen
        GoLiveActivity second = live(new Intent(app(), GoLiveActivity.class));
        // This open fails because the front id is still in busy. With no camera, surfaceDestroyed
        // finishes the activity.
        surfaceCreated(second);
        assertNull(second.camera);
        second.surfaceDestroyed(second.surfaceHolder);
        assertTrue(second.isFinishing());
    }

    @Test
    public void savedCommentsGoLiveInTurnElseTheEditorOpens() {
        ArrayList<Comment> saved = new ArrayList<>();
        saved.add(new Comment("", R.drawable.a, "ann", "first", "no", "no"));
        saved.add(new Comment("", R.drawable.b, "bob", "second", "true", "no"));
        Paper.book().write("CommentsData", saved);
        // Saved comments plus the switch turned on make go-live ask for "Manual" comments.
        Paper.book().write("SwitchChecked", "Yes");

        Intent intent = goLive(home("Alice", "1500"));
        assertEquals(GoLiveActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Manual", intent.getStringExtra("CommentType"));
        GoLiveActivity g = live(intent);
        // After 2512 ms there are three rows. They follow the saved list in order and wrap back to
        // the first comment.
        idle(2500);
        assertEquals(3, g.recyclerView.getChildCount());
        String[] expected = {"first", "second", "first"};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i], text(g.recyclerView.getChildAt(i).findViewById(R.id.xnxjcnscsbcjsbsjvb)));
        }

        // Once the saved comments are gone, the same go-live flow opens CustomCommentsActivity
        // instead of the live screen.
        Paper.book().delete("CommentsData");
        intent = goLive(home("Alice", "1500"));
        assertEquals(CustomCommentsActivity.class.getName(), intent.getComponent().getClassName());
    }

    /** Robolectric's legacy graphics lack SDK 35's file-descriptor decode, used by ImageView.setImageURI. */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean animated, ImageDecoder.Source src) {
            // The descriptor is read as a stream and handed to the stream-based create, so length
            // and animated are not used.
            return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[0], src);
        }
    }

    @Test
    @Config(shadows = FileImageDecoder.class)
    public void croppedPictureShowsIsSavedAt700AndShowsLive() throws Exception {
        // A 300 by 200 PNG in the cache directory is the image that the crop screen's picker
        // returns.
        File png = new File(app().getCacheDir(), "source.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity a = home("Alice", "1500");
        a.changePicText.performClick();
        Intent cropRequest = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), cropRequest.getComponent().getClassName());

        // The crop screen is driven by hand. Its picker request is answered with the PNG's file
        // URI, and the crop's result code and intent are then delivered back to home under the
        // original request.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        Intent pick = shadowOf(crop).getNextStartedActivityForResult().intent;
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(a).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Home shows the cropped bitmap, which is 200 pixels wide from the 300 by 200 source.
        assertEquals(200, ((BitmapDrawable) a.profileImage.getDrawable()).getBitmap().getWidth());

        Intent intent = goLive(a);
        // Go-live saves the picture in the private MyProfilePic directory under the file name
        // stored in ProfilePic, scaled to 700 by 700.
        File saved = new File(app().getDir("MyProfilePic", Context.MODE_PRIVATE), (String) Paper.book().read("ProfilePic"));
        Bitmap stored = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(700, stored.getWidth());
        assertEquals(700, stored.getHeight());

        // The live screen shows that stored 700-pixel image.
        GoLiveActivity g = live(intent);
        assertEquals(700, ((BitmapDrawable) g.profileImage.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void menuOpensContactCommentsAndShare() {
        MainActivity a = home("", "");
        // contactus starts a chooser that wraps an rfc822 email intent. custom_comment opens the
        // comment editor, and share wraps a plain-text intent whose text contains the app's
        // package id.
        shadowOf(a).clickMenuItem(R.id.contactus);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertEquals("support@contact.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        shadowOf(a).clickMenuItem(R.id.custom_comment);
        assertEquals(CustomCommentsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        shadowOf(a).clickMenuItem(R.id.share);
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.fenvonia.talsator"));
    }

    @Test
    public void backTwiceShowsExitDialog() {
        MainActivity a = home("", "");
        // The first back press only shows a toast. The second, 1008 ms later, opens the exit
        // dialog.
        a.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        idle(1000);
        a.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The okay button closes the dialog and starts a CATEGORY_HOME intent.
        exit.findViewById(R.id.okaybgtfxtfxtn).performClick();
        assertFalse(exit.isShowing());
        Intent home = shadowOf(a).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        idle(1500);
        // After another 1504 ms, back shows only a toast again, which makes two toasts in total.
        // The window for a second press has expired.
        a.onBackPressed();
        assertFalse(exit.isShowing());
        assertEquals(2, ShadowToast.shownToastCount());
        a.onBackPressed();
        assertTrue(exit.isShowing());
        // The other button only closes the dialog. exitNativeAd stays GONE until the pending
        // main-looper work runs, and then it becomes VISIBLE.
        exit.findViewById(R.id.changbhjvgcgcebtn).performClick();
        assertFalse(exit.isShowing());
        assertEquals(View.GONE, a.exitNativeAd.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.exitNativeAd.getVisibility());
    }

    @Test
    public void noConnectionShowsOnlyProgressAndToast() {
        // Every network is marked disconnected before home is built. Home then shows only its
        // progress view and a toast, and never creates billingClient.
        for (NetworkInfo info : cm().getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(false);
        }
        String toast = "Internet connection is not available. Please check and try again";
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.homeProgress.getVisibility());
        assertEquals(View.INVISIBLE, a.homeLayout.getVisibility());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(a.billingClient);

        Paper.book().write("ViewCount", "1500");
        // Offline, the live screen also keeps its content hidden after 1008 ms, opens no camera
        // and adds no comments.
        GoLiveActivity g = live(new Intent(a, GoLiveActivity.class).putExtra("CommentType", "Auto"));
        idle(1000);
        assertEquals(View.VISIBLE, g.progressBar.getVisibility());
        assertEquals(View.INVISIBLE, g.contentLayout.getVisibility());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(g.camera);
        assertTrue(g.comments.isEmpty());
    }
}
