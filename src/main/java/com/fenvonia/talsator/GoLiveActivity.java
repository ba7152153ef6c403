/*
 * Shows a full-screen camera preview with a user name, a profile picture, a view counter and a
 * comment list, which are filled by runnables posted to two handlers. onCreate sets up the screen
 * only when a Wi-Fi or mobile network is connected. In that case it checks permissions, may
 * request an ad, wires the next button, starts two alternating animations and registers this
 * activity as the surface callback. The camera is opened in surfaceCreated and released in
 * surfaceDestroyed, which also finishes the activity. Values stored with Paper decide what is
 * shown.
 */
package com.fenvonia.talsator;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import f.g_2;

import io.paperdb.Paper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import app.talsator.screens.GoLiveAdLoadCallback;
import app.talsator.screens.Comment;
import app.talsator.screens.CounterUpdater;
import app.talsator.screens.FakeViewerAdder;
import app.talsator.screens.ProfilePicCacheLoader;
import app.talsator.screens.ViewerAddRunnable;

public class GoLiveActivity extends g_2 implements SurfaceHolder.Callback {
    public com.airbnb.lottie.LottieAnimationView firstAnimation;
    public com.airbnb.lottie.LottieAnimationView secondAnimation;
    /**
     * Each failed check in requestPermission asks for this whole array at once, not only for the
     * permission that failed.
     */
    public static final String[] permissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public TextView viewCountText;
    public ArrayList<Comment> comments = new ArrayList<>();

    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    public TextView usernameText;
    public TextView headerText;
    public CircleImageView profileImage;
    public ArrayList<Comment> commentItems = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * Both handlers use the looper of the thread that constructs the activity, so the runnables
     * posted to them run on the main thread.
     */
    public final Handler commentHandler = new Handler();
    public final Handler viewCountHandler = new Handler();

    public int currentViewCount=0;
    public int risingSteps = 0;
    /**
     * nextInt(10) picks a value from 0 to 9, once per activity instance.
     */
    public int risingStepsBeforeFall = new Random().nextInt(10);
    public double delaySeconds;
    public int nextCommentIndex;
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    public  Camera camera;
    public ImageView nextButton;

    /**
     * Starts false, and the switch button flips it before opening a camera, so the first tap opens
     * the back-facing camera.
     */
    public boolean frontCamera;
    /**
     * Nothing in this class assigns this field; while it stays null, the next button takes the
     * counting branch.
     */
    public n4.a_2 interstitialAd;
    public RelativeLayout contentLayout;
    public ProgressBar progressBar;
    public ImageView switchCameraButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Font scaling above 0.92 is capped, so text keeps the layout's size; with density 2.0 the
        // scaled density becomes 0.92 × 2.0 = 1.84. This runs before setContentView, so the
        // inflated views use the capped values.
        Configuration configuration = getResources().getConfiguration();
        if (configuration.fontScale > 0.92) {
            configuration.fontScale = 0.92f;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_go_live);

        usernameText = findViewById(R.id.mkbjvvycgtctxtx);
        headerText = findViewById(R.id.mxcncbcjcnjbjb);
        profileImage = findViewById(R.id.mknjbjvhvhnbjbhvhv);
        viewCountText = findViewById(R.id.njbbhvgctdt);
        surfaceView = findViewById(R.id.surface_area);
        contentLayout = findViewById(R.id.njbhjvctdtdyfyf);
        progressBar = findViewById(R.id.vhftdtdgcgctdtdt5d);
        nextButton = findViewById(R.id.csfsfsfsf);
        switchCameraButton = findViewById(R.id.csfsfbhvhvsfsf);
        recyclerView = findViewById(R.id.mkbjvhcctdtdtd);
        recyclerView.setHasFixedSize(true);
        firstAnimation = findViewById(R.id.animationView);
        secondAnimation = findViewById(R.id.animationView2);

        // Only firstAnimation gets c and is made visible here; the two listeners below take over
        // from there.
        firstAnimation.c();
        firstAnimation.setVisibility(View.VISIBLE);


        // Seeds the counter, so the Integer casts and the increment below never meet a missing
        // key.
        if (!Paper.book().contains("GAdCount4")) {
            Paper.book().write("GAdCount4", 0);
        }


        boolean isActive = false;
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        boolean isWifi = false;
        boolean isMobile = false;

        // A network counts only if its type name is WIFI or MOBILE and it is connected; any other
        // type leaves isActive false.
        for (NetworkInfo ni : info) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    isWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    isMobile = true;
        }
        if (isWifi || isMobile) {
            isActive = true;
        }
        if (isActive) {

            // Each call checks one permission, and none of them blocks the setup below, which
            // continues at once.
            requestPermission(permissions[0]);
            requestPermission(permissions[1]);
            requestPermission(permissions[2]);
            requestPermission(permissions[3]);
            requestPermission(permissions[4]);

            progressBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);

            // The ad is requested only when there is no UnlimitedPackPurchased key and the counter
            // exceeds 2. For example, after three taps that took the counting branch, the stored
            // count is 3 and the next creation makes the request.
            if (!Paper.book().contains("UnlimitedPackPurchased")
                    && ((Integer) Paper.book().read("GAdCount4")) > 2) {

                e4.d_2.a_2 builder = new e4.d_2.a_2();
                e4.d_2 adRequest = new e4.d_2(builder);

                n4.a_2.b(GoLiveActivity.this, getString(R.string.INTERSTITIAL_AD_4), adRequest, new GoLiveAdLoadCallback( GoLiveActivity.this));

            }

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When interstitialAd is set, only its e method is called, with no navigation
                    // and no count update. Otherwise the counter rises by one and MainActivity
                    // starts, while this activity stays open.
                    if (interstitialAd != null) {
                        interstitialAd.e(GoLiveActivity.this);

                    } else {

                        int counts = (Integer) Paper.book().read("GAdCount4");
                        int updatedCount = counts + 1;
                        Paper.book().write("GAdCount4", updatedCount);

                        Intent i = new Intent(GoLiveActivity.this, MainActivity.class);
                        startActivity(i);

                    }

                }
            });

            // When one animator ends, its view is hidden, the other view is shown and gets c, so
            // the two views keep taking turns.
            firstAnimation.p_2.f.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }
                @Override
                public void onAnimationEnd(Animator animator) {
                    firstAnimation.setVisibility(View.INVISIBLE);
                    secondAnimation.setVisibility(View.VISIBLE);
                    secondAnimation.c();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });


            secondAnimation.p_2.f.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    secondAnimation.setVisibility(View.INVISIBLE);
                    firstAnimation.setVisibility(View.VISIBLE);
                    firstAnimation.c();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            // surfaceCreated runs through the holder callback, once the surface exists.
            surfaceView.setZOrderOnTop(false);
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
            // SURFACE_TYPE_PUSH_BUFFERS mattered for camera previews only on old platform
            // versions; newer ones set the type themselves and ignore this call.
            surfaceHolder.setType(surfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

            Intent intent = getIntent();
            // Without a CommentType extra, no comment runnable is posted. "Auto" posts
            // FakeViewerAdder. Any other value posts ViewerAddRunnable, but only if CommentsData
            // is stored, and the empty comments list is first replaced by the stored one.
            if (intent.hasExtra("CommentType")) {
                if (intent.getStringExtra("CommentType").equals("Auto")) {

                    final Runnable r = new FakeViewerAdder(GoLiveActivity.this);
                    commentHandler.post(r);

                } else {

                    if (Paper.book().contains("CommentsData")) {
                        comments = Paper.book().read("CommentsData");
                        final Runnable r = new ViewerAddRunnable( GoLiveActivity.this);
                        commentHandler.post(r);
                    }

                }
            }


            // The stored value is a file name, and the bitmap is loaded from the MyProfilePic
            // folder.
            if (Paper.book().contains("ProfilePic")) {

                String picFileName =  Paper.book().read("ProfilePic");

                ProfilePicCacheLoader loader = new ProfilePicCacheLoader(getApplicationContext());
                loader.fileName = picFileName;
                loader.folder = "MyProfilePic";
                Bitmap bitmap = loader.loadBitmap();
                profileImage.setImageBitmap(bitmap);

            }

            if (Paper.book().contains("Username")) {
                usernameText.setText((String) Paper.book().read("Username"));
            }

            // The view count is stored as a String and passed unchanged to CounterUpdater, which
            // is posted on viewCountHandler.
            if (Paper.book().contains("ViewCount")) {
                String viewCount = Paper.book().read("ViewCount");
                final Runnable counterUpdater = new CounterUpdater( GoLiveActivity.this, viewCount);
                viewCountHandler.post(counterUpdater);
            }


        } else {
            // When offline, only the progress bar and a toast appear; no surface callback or
            // button listener is set, so the camera is never opened.
            progressBar.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
            Toast.makeText(GoLiveActivity.this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
        }


    }
    /**
     * Opens a camera and starts its preview on surfaceHolder, then wires the switch button. If
     * opening fails, it returns early and the switch button gets no listener.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Open the front camera.
        try {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);

        }
        catch (RuntimeException e) {
            Toast.makeText(this, "Camera Failed", Toast.LENGTH_SHORT).show();
            return;
        }

        // Set the camera's orientation.
        camera.setDisplayOrientation(90);

        try {
            // Set the SurfaceHolder to preview on the SurfaceView and start the camera preview.
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();

        } catch (IOException e) {
            // Notify the user.
            Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Each time the surface is created again, a new listener replaces the previous one.
        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frontCamera = !frontCamera;
                int currCamera = frontCamera ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
                // The held camera is stopped and released first, because a camera that is still
                // held cannot be opened again.
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                }
                try {
                    camera = Camera.open(currCamera);
                } catch (RuntimeException e) {
                    Toast.makeText(GoLiveActivity.this, "Camera Failed", Toast.LENGTH_SHORT).show();
                    // Setting camera to null keeps later taps and surfaceDestroyed from stopping
                    // or releasing a camera that was already released.
                    camera = null;
                    return;
                }

                // Set the camera's orientation.
                camera.setDisplayOrientation(90);

                try {
                    // Set the SurfaceHolder to preview on the SurfaceView and start the camera preview.
                    camera.setPreviewDisplay(surfaceHolder);
                    camera.startPreview();

                } catch (IOException e) {
                    // Notify the user.
                    Toast.makeText(GoLiveActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Every key press returns false without calling the base class, so no key gets the activity's
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Asks not to stay visible behind a translucent activity once paused.
        requestVisibleBehind(false);
    }

    @Override
    public void onVisibleBehindCanceled() {
        super.onVisibleBehindCanceled();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Size and format changes are ignored; the preview keeps the settings from surfaceCreated.
        if (surfaceHolder.getSurface() == null) {
            return;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview callback is cleared before release, so no frame reaches a released camera.
        // finish then follows, so losing the surface ends this screen.
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }

        finish();
    }

    /**
     * The int from a0.a_2.a is compared with PERMISSION_GRANTED; any other value makes a z.b_2.d
     * call with the full permissions array and request code 124.
     */
    public void requestPermission(String permission) {
        int result = a0.a_2.a(GoLiveActivity.this, permission);

        if (result != PackageManager.PERMISSION_GRANTED) {
            z.b_2.d(GoLiveActivity.this, permissions, 124);
        }
    }
}
