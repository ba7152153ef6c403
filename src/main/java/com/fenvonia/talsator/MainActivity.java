/*
 * Runs the home screen. onCreate builds the dialogs and restores saved fields from the Paper
 * store. Only while a WiFi or mobile network is connected does it wire the click handlers, and it
 * starts billing and ad loading only when the "UnlimitedPackPurchased" key is absent. The go-live
 * button checks the two text fields, then shows a rewarded-ad dialog or an interstitial, or calls
 * submitAndGoLive, which schedules one of three runnables. The picture link opens a cropper with
 * request code 203, and onActivityResult turns the result into pictureBitmap for saveProfile to
 * scale and store. The Paper counter "GAdCount1" counts ad-free actions and decides whether an
 * interstitial loads on later launches.
 */
package com.fenvonia.talsator;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.android.billingclient.api.Purchase;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.hw;
import com.google.android.gms.internal.ads.iw;
import com.google.android.gms.internal.ads.jt;
import com.google.android.gms.internal.ads.od2;
import com.google.android.gms.internal.ads.ry0;
import com.google.android.gms.internal.ads.u20;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import d7.e;
import d7.h_2;

import f.g_2;
import f.i_2;

import io.paperdb.Paper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ads.client.FallbackAdLoader;
import ads.client.FallbackAdLoaderService;
import ads.client.AdManagerFactory;
import ads.client.AdManagerHolder;

import app.talsator.screens.MainGoLiveRunnable;
import app.talsator.screens.MainAdLoadCallback;
import app.talsator.screens.MainBillingListener;
import app.talsator.screens.MainNativeAdBinder;
import app.talsator.screens.RewardedAdLoadListener;
import app.talsator.screens.MainReviewFlowListener;
import app.talsator.screens.OpenCommentsRunnable;
import app.talsator.screens.OpenGoLiveRunnable;
import app.talsator.screens.RewardedPaidEventListener;
import app.talsator.screens.RewardedAdCallback;
import app.talsator.screens.ProfilePicCacheLoader;
import app.talsator.screens.PurchaseResultHandler;
import app.talsator.screens.UpdateInfoListener;

import m2.f_2;

import tasks.TaskSource;

import rewarded.RewardedAd;

import org.json.JSONObject;

public class MainActivity extends g_2 implements f_2 {

    /**
     * Requested as a group: requestPermission asks for this whole array, with request code 122,
     * whenever the single permission it checks is not granted.
     */
    public static final String[] PERMISSIONS = {android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA,
            android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE};

    public LinearLayout homeLayout;
    public Button goLiveButton;
    public TextView changePicText;
    public TextInputLayout usernameLayout, viewCountLayout;
    public LinearLayout rateButtonLayout, adsLayout;
    public ProgressDialog progressDialog;
    public ImageView profileImage, proImage, gpayButton;
    /**
     * Passed to the cropper as its source, and replaced by the cropped image's URI after each
     * successful crop, so the next crop starts from that image.
     */
    public Uri imageUri;
    /**
     * Set only by a successful crop in onActivityResult; saveProfile skips the picture part when
     * it is null.
     */
    public Bitmap pictureBitmap;
    public SwitchCompat saveSwitch;
    /**
     * Copied from the two text fields by submitAndGoLive and written to the store by saveProfile.
     */
    public String username, viewCount;
    public Dialog rateUsDialog, buySubscriptionDialog;
    /**
     * Replaced with a new instance on every press of the rate button.
     */
    public j7.d_2 reviewManager;
    public ReviewInfo reviewInfo;
    public String picFileName;
    public com.android.billingclient.api.a_2 billingClient;
    /**
     * Product ids; "lifetime_pro_access" is appended on each online onCreate while the pro key is
     * absent.
     */
    public final ArrayList items = new ArrayList<>();
    public RelativeLayout buyLayout;
    public CardView adsCard;
    public TextView buyTextView;
    public ProgressBar homeProgress, buyProgress, adsProgress;
    public n4.a_2 interstitialAd;
    /**
     * Set to "goLive" or "AddPic" right after interstitialAd.e is called, naming the action the ad
     * was shown in place of.
     */
    public String pendingAction;
    public int paidEventCount = 0;
    public Dialog adsDialog, exitDialog;
    public TemplateView exitNativeAd, nativeAd;
    public Button changeButton, okayButton;
    /**
     * Stays true for 2000 ms after a first back press; a second press inside that window opens
     * exitDialog.
     */
    public boolean backPressedOnce = false;
    /**
     * When true, the go-live path skips both the rewarded and the interstitial ad and calls
     * submitAndGoLive directly.
     */
    public boolean adBlocked = false;
    /**
     * Non-null only once a load has completed; the go-live branch checks it before showing
     * adsDialog, and the ads card is the only place its d and c methods are called.
     */
    public rewarded.RewardedAd rewardedAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Configuration configuration = getResources().getConfiguration();

        // Caps the user's font scale at 0.92 and recomputes scaledDensity to match, so large
        // system fonts don't enlarge the layouts; e.g. fontScale 1.3 on a density-2.0 screen
        // becomes 0.92, giving scaledDensity 1.84.
        if (configuration.fontScale > 0.92) {
            configuration.fontScale = 0.92f;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }

        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        i_2.w();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);

        // Must run before any Paper.book() call, including those in the click listeners and in
        // saveProfile.
        Paper.init(getApplicationContext());

        // The light status bar flag and setStatusBarColor need API 23, so the white bar with dark
        // icons is applied only from that level up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(a0.a_2.b(getApplicationContext(), R.color.white));
        }

        homeLayout = findViewById(R.id.homelayoutMain);
        homeProgress = findViewById(R.id.progressBarHomeMain);
        goLiveButton = findViewById(R.id.go_live_Btn);
        profileImage = findViewById(R.id.jjjbhvgcxkjh);
        changePicText = findViewById(R.id.xsmnsdsjd);
        usernameLayout = findViewById(R.id.reg_username);
        viewCountLayout = findViewById(R.id.viewer_count);
        proImage = findViewById(R.id.bnjbhvjhhghgnjbh);
        saveSwitch = findViewById(R.id.hghgnhj);

        // Shown while a go-live request is pending; it is not cancelable, so it stays until
        // saveProfile or the rewarded branch closes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);

        rateUsDialog = new Dialog(this);
        rateUsDialog.setContentView(R.layout.rate_us_dialog);
        rateUsDialog.getWindow().setBackgroundDrawable(this.getDrawable(R.drawable.dialog_bg));
        rateUsDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rateUsDialog.setCancelable(true);
        rateUsDialog.getWindow().getAttributes().windowAnimations = R.style.animations;
        rateButtonLayout = rateUsDialog.findViewById(R.id.bvhcgcgccbhvhvc);

        adsDialog = new Dialog(this);
        adsDialog.setContentView(R.layout.ads_dialog);
        adsDialog.getWindow().setBackgroundDrawable(this.getDrawable(R.drawable.dialog_bg));
        adsDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adsDialog.setCancelable(true);
        adsDialog.getWindow().getAttributes().windowAnimations = R.style.animations;
        adsCard = adsDialog.findViewById(R.id.njbhvgcgtcxrfx);
        adsLayout = adsDialog.findViewById(R.id.jhjvhggcgf);
        adsProgress = adsDialog.findViewById(R.id.bhgvgfccfxf);

        TextView aboutTextView = adsDialog.findViewById(R.id.nbjvghcgfxdfx);

        buySubscriptionDialog = new Dialog(this);
        buySubscriptionDialog.setContentView(R.layout.buy_subscription);
        buySubscriptionDialog.getWindow().setBackgroundDrawable(this.getDrawable(R.drawable.dialog_bg));
        buySubscriptionDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buySubscriptionDialog.setCancelable(true);
        buySubscriptionDialog.getWindow().getAttributes().windowAnimations = R.style.animations;
        buyTextView = buySubscriptionDialog.findViewById(R.id.xbsvhvghcvdgcg);
        gpayButton = buySubscriptionDialog.findViewById(R.id.gpayBtn);
        buyProgress = buySubscriptionDialog.findViewById(R.id.nnjvhgcgfxdfxdf);
        buyLayout = buySubscriptionDialog.findViewById(R.id.nkbhvgcgtdtdt);

        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.exit_app_dialog);
        exitDialog.getWindow().setBackgroundDrawable(this.getDrawable(R.drawable.dialog_bg));
        exitDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Not cancelable, so it closes only through changeButton or okayButton.
        exitDialog.setCancelable(false);
        exitDialog.getWindow().getAttributes().windowAnimations = R.style.animations;
        exitNativeAd = exitDialog.findViewById(R.id.my_template2);
        changeButton = exitDialog.findViewById(R.id.changbhjvgcgcebtn);
        okayButton = exitDialog.findViewById(R.id.okaybgtfxtfxtn);

        nativeAd = findViewById(R.id.my_template);

        // Shows the pro badge as soon as the purchase key exists; onStart repeats this check each
        // time the screen returns.
        if (Paper.book().contains("UnlimitedPackPurchased")) {
            proImage.setImageResource(R.drawable.progreen);
        }

        // Seeds the counter at 1, so the Integer reads at the interstitial gate and in both click
        // handlers never unbox a missing value.
        if (!Paper.book().contains("GAdCount1")) {
            Paper.book().write("GAdCount1", 1);
        }

        if (isNetworkAvailable()) {

            // shared manager instance, created once
            Context applicationContext = getApplicationContext();
            // The shared holder is created lazily, once, under a lock on d7.d_2.class; the
            // application context is preferred, and the given context is used only when that is
            // null.
            e managerHolder;
            synchronized (d7.d_2.class) {
                if (d7.d_2.c == null) {
                    Context appContext = applicationContext.getApplicationContext();
                    h_2 factory = new h_2(appContext != null ? appContext : applicationContext, 0);
                    d7.d_2.c = new e(factory);
                }
                managerHolder = d7.d_2.c;
            }
            d7.b_2 manager = (d7.b_2) managerHolder.a.zza_2();
            ry0 infoTask = manager.a();
            // UpdateInfoListener gets the activity and the manager, and is registered on infoTask
            // with the executor n7.d_2.a before infoTask.d() is called.
            UpdateInfoListener updateInfoListener = new UpdateInfoListener(this, manager);
            od2 executor = n7.d_2.a;
            ((n7.i_2) infoTask.f).a(new n7.g_2(executor, updateInfoListener));
            infoTask.d();

        }

        final Toolbar toolbar = findViewById(R.id.toolbar);
        s().x(toolbar);
        t().n();

        // Everything below, including every click listener, is set up only if a network is up at
        // creation; offline, the screen stays on the spinner with no handlers attached.
        if (isNetworkAvailable()) {

            // Each call re-requests the whole PERMISSIONS array if its own permission is missing,
            // so up to five requests for the same array can be issued.
            requestPermission(PERMISSIONS[0]);
            requestPermission(PERMISSIONS[1]);
            requestPermission(PERMISSIONS[2]);
            requestPermission(PERMISSIONS[3]);
            requestPermission(PERMISSIONS[4]);

            homeProgress.setVisibility(View.GONE);
            homeLayout.setVisibility(View.VISIBLE);

            // The rate dialog appears only when no "Rating" key exists and "RatingChecker" is at
            // least 3; cancelling it writes 1 through RatingCancelListener, which keeps it hidden
            // while the value stays below 3.
            if (!Paper.book().contains("Rating") && Paper.book().contains("RatingChecker")
                    && (Integer) Paper.book().read("RatingChecker") >= 3) {
                rateUsDialog.show();
            }
            // For free users only: billing starts, a rewarded ad loads, and an interstitial loads
            // once GAdCount1 reaches 2. E.g. a fresh install holds 1, so no interstitial loads;
            // one ad-free go-live raises it to 2, and the next launch loads one.
            if (!Paper.book().contains("UnlimitedPackPurchased")) {
                items.add("lifetime_pro_access");
                billingClient = new com.android.billingclient.api.a_2(this, this);
                billingClient.w(new MainBillingListener(this));

                e4.d_2 adRequest = new e4.d_2(new e4.d_2.a_2());
                RewardedAd.load(this, getString(R.string.REWARDED_AD), adRequest, new RewardedAdLoadListener(this));
                if ((Integer) Paper.book().read("GAdCount1") >= 2) {
                    n4.a_2.b(this, getString(R.string.INTERSTITIAL_AD_1), adRequest, new MainAdLoadCallback(this));
                }
                // The first call fills the on-screen template through MainNativeAdBinder; the
                // no-argument overload then loads a second ad for the exit dialog.
                loadNativeAd(new MainNativeAdBinder(this, new ColorDrawable(Color.WHITE)));
                loadNativeAd();
            }

            proImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Paper.book().contains("UnlimitedPackPurchased")) {
                        buySubscriptionDialog.show();
                    } else {
                        Toast.makeText(MainActivity.this, "Congratulation You Have a PRO Licence!", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Reads from the same "MyProfilePic" folder that saveProfile writes to, using the file
            // name saveProfile stored under "ProfilePic".
            if (Paper.book().contains("ProfilePic")) {

                String picture = Paper.book().read("ProfilePic");
                ProfilePicCacheLoader loadProfilePic = new ProfilePicCacheLoader(
                        MainActivity.this.getApplicationContext());
                loadProfilePic.fileName = picture;
                loadProfilePic.folder = "MyProfilePic";
                Bitmap imageBitmap = loadProfilePic.loadBitmap();
                profileImage.setImageBitmap(imageBitmap);

            }

            if (Paper.book().contains("Username")) {

                String username = Paper.book().read("Username");
                Objects.requireNonNull(usernameLayout.getEditText()).setText(username);

            }

            if (Paper.book().contains("ViewCount")) {

                String viewCount = Paper.book().read("ViewCount");
                Objects.requireNonNull(viewCountLayout.getEditText()).setText(viewCount);

            }

            // Any stored value other than "Yes" leaves the switch off; the restore runs before
            // SwitchCheckListener is attached below, so restoring does not write the value back.
            if (Paper.book().contains("SwitchChecked")) {

                String switchCheck = Paper.book().read("SwitchChecked");
                if (switchCheck.equals("Yes")) {
                    saveSwitch.setChecked(true);

                } else {
                    saveSwitch.setChecked(false);
                }

            }

            // Hides the current exit ad and loads a fresh one, which becomes visible again when it
            // arrives; onBackPressed installs the same handler again.
            changeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    exitDialog.dismiss();

                    if (!Paper.book().contains("UnlimitedPackPurchased")) {

                        exitNativeAd.setVisibility(View.GONE);
                        MainActivity.this.loadNativeAd();
                    }
                }
            });

            adsCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Swaps the card content for a spinner; after a 5 ms post, rewardedAd.d
                    // installs the paid-event listener and then rewardedAd.c is called with the ad
                    // callback.
                    adsLayout.setVisibility(View.INVISIBLE);
                    adsProgress.setVisibility(View.VISIBLE);

                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rewardedAd.d(MainActivity.this, new RewardedPaidEventListener(MainActivity.this));
                            rewardedAd.c(new RewardedAdCallback(MainActivity.this));
                        }
                    }, 5);
                }
            });

            rateUsDialog.setOnCancelListener(new RatingCancelListener());

            rateButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    rateUsDialog.dismiss();

                    MainActivity activity = MainActivity.this;
                    Context applicationContext = activity.getApplicationContext();
                    Context context = applicationContext == null ? activity : applicationContext;
                    // A new review manager is built and stored on each press, from the application
                    // context when one exists.
                    j7.g_2 reviewService = (activity.reviewManager = new j7.d_2(new j7.g_2(context))).a;
                    i2.c_2 logger = j7.g_2.c;
                    logger.g("requestInAppReview (%s)", reviewService.b);

                    ry0 request;

                    // When reviewService.a is null, a task already failed with ReviewException(-1)
                    // is built: it is marked complete under its lock, which throws if it is
                    // already complete, and its completion is then signalled, so
                    // MainReviewFlowListener still runs.
                    if (reviewService.a == null) {
                        logger.e("Play Store app is either not installed or not the official version");
                        ReviewException exception = new ReviewException(-1);
                        request = new ry0();
                        synchronized (request.d) {
                            if (request.c) {
                                throw new IllegalStateException("Task is already complete");
                            }
                            request.c = true;
                            request.p = exception;
                        }
                        ((n7.i_2) request.f).b(request);
                    } else {
                        // Otherwise the request goes through reviewService.a, and its outcome
                        // arrives on the TaskSource's task.
                        TaskSource taskSource = new TaskSource();
                        reviewService.a.b(new j7.e(reviewService, taskSource, taskSource), taskSource);
                        request = taskSource.task;
                    }
                    request.a(new MainReviewFlowListener(activity));

                }
            });

            // Writes every later change as "Yes" or "No" under "SwitchChecked".
            saveSwitch.setOnCheckedChangeListener(new SwitchCheckListener());

            goLiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Offline, a tap does nothing at all.
                    if (isNetworkAvailable()) {
                        // here check username and view count field
                        // check first field
                        String name = usernameLayout.getEditText().getText().toString().trim();

                        // Both fields are checked in one pass instead of returning early, so both
                        // error messages can show at once; e.g. an empty name and an empty count
                        // set both errors.
                        boolean valid = true;

                        // The trimmed name must be 1 to 50 characters; the view count is only
                        // checked for emptiness.
                        if (name.isEmpty()) {
                            usernameLayout.setError("Username can't be empty");
                            valid = false;

                        } else if (name.length() > 50) {
                            usernameLayout.setError("Username too long");
                            valid = false;

                        } else {
                            usernameLayout.setError(null);
                        }

                        // check second field
                        String number = viewCountLayout.getEditText().getText().toString().trim();

                        if (number.isEmpty()) {
                            viewCountLayout.setError("View count can't be empty");
                            valid = false;

                        } else {
                            viewCountLayout.setError(null);
                        }

                        if (valid) {

                            // Go Live

                            goLiveButton.setClickable(false);

                            // The button was made unclickable to block repeat taps; it becomes
                            // clickable again in the delayed rewarded branch, in saveProfile, or
                            // on a failed check.
                            progressDialog.show();

                            // Ad priority: a loaded rewarded ad wins and opens adsDialog after
                            // 1000 ms; otherwise a loaded interstitial is shown; otherwise
                            // GAdCount1 is increased and submitAndGoLive runs at once.
                            if (rewardedAd != null && !adBlocked) {
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        adsDialog.show();
                                        progressDialog.dismiss();
                                        goLiveButton.setClickable(true);
                                    }
                                }, 1000);

                            }
                            else if (interstitialAd != null && !adBlocked) {

                                interstitialAd.e(MainActivity.this);
                                pendingAction = "goLive";

                            } else {

                                int adCount = (Integer) Paper.book().read("GAdCount1");
                                Paper.book().write("GAdCount1", adCount + 1);
                                submitAndGoLive(MainActivity.this);

                            }

                        } else {

                            progressDialog.cancel();

                            goLiveButton.setClickable(true);

                            Toast.makeText(MainActivity.this, "Please add username and view count!", Toast.LENGTH_SHORT).show();

                        }

                    }
                }
            });

            changePicText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isNetworkAvailable()) {

                        // adBlocked is not checked here; a loaded interstitial is shown and
                        // pendingAction records "AddPic".
                        if (interstitialAd != null) {

                            interstitialAd.e(MainActivity.this);
                            pendingAction = "AddPic";

                        } else {

                            // Without an interstitial, the counter is increased and the cropper
                            // opens directly.
                            int adCount = (Integer) Paper.book().read("GAdCount1");
                            Paper.book().write("GAdCount1", adCount + 1);

                            // open the cropper with a fixed 1:1 aspect ratio
                            Uri uri = imageUri;
                            com.theartofdev.edmodo.cropper.e options = new com.theartofdev.edmodo.cropper.e();
                            options.C = 1;
                            options.D = 1;
                            options.B = true;
                            ComponentActivity activity = MainActivity.this;
                            options.a();
                            options.a();
                            // The options and the source URI travel in one bundle under
                            // "CROP_IMAGE_EXTRA_BUNDLE"; request code 203 is the value
                            // onActivityResult matches.
                            Intent intent = new Intent();
                            intent.setClass(activity, CropImageActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
                            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                            intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                            activity.startActivityForResult(intent, 203);

                        }

                    } else {

                        // Offline, the form is hidden behind the spinner, as in the offline start.
                        homeProgress.setVisibility(View.VISIBLE);
                        homeLayout.setVisibility(View.INVISIBLE);
                        Toast.makeText(MainActivity.this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();

                    }

                }
            });


        } else {

            homeProgress.setVisibility(View.VISIBLE);
            homeLayout.setVisibility(View.INVISIBLE);
            Toast.makeText(MainActivity.this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();

        }

    }

    public final void loadNativeAd() {

        //                    FOR EXIT DIALOG
        final ColorDrawable mainBackground = new ColorDrawable(Color.WHITE);

        // exitNativeAd stays hidden until an ad arrives; this listener gives it a white
        // background, binds the ad and makes it visible.
        nativead.NativeAd.OnNativeAdLoadedListener loadedListener = new nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(hw unifiedNativeAd) {

                templates.NativeTemplateStyle styles = new templates.NativeTemplateStyle();
                styles.backgroundColor = mainBackground;
                exitNativeAd.setStyles(styles);
                exitNativeAd.setNativeAd(unifiedNativeAd);
                exitNativeAd.setVisibility(View.VISIBLE);
            }
        };
        loadNativeAd(loadedListener);
    }

    /** Loads one native ad (NATIVE_AD_1) and hands it to loadedListener. */
    public final void loadNativeAd(nativead.NativeAd.OnNativeAdLoadedListener loadedListener) {
        MobileAds.a(this);
        String adUnitId = getString(R.string.NATIVE_AD_1);
        AdManagerFactory clientFactory = AdManagerHolder.INSTANCE.factory;
        jt adapterCreator = new jt();
        // The loader service is built from the shared factory and the NATIVE_AD_1 unit id.
        ads.client.AdLoaderService loaderService = (ads.client.AdLoaderService) new ads.client.AdLoaderServiceCreator(clientFactory, this, adUnitId, adapterCreator).makeAd(this, false);

        // A RemoteException while attaching the listener is only logged, and loading continues
        // without it.
        try {
            loaderService.setNativeAdListener(new iw(loadedListener));
        } catch (RemoteException ex) {
            u20.h("Failed to add google native ad listener", ex);
        }

        e4.c_2 adLoader;
        // If the remote loader cannot be obtained, a FallbackAdLoader wraps a
        // FallbackAdLoaderService, so adLoader is never null and the request below still runs.
        try {
            adLoader = new e4.c_2(this, loaderService.getAdLoader());
        } catch (RemoteException ex) {
            u20.e("Failed to build AdLoader.", ex);
            FallbackAdLoaderService fallbackLoader = new FallbackAdLoaderService();
            adLoader = new e4.c_2(this, new FallbackAdLoader(fallbackLoader));
        }

        e4.d_2.a_2 requestBuilder = new e4.d_2.a_2();
        // Every call sends a new request built with default settings.
        adLoader.a(new e4.d_2(requestBuilder));
    }

    /**
     * Reads both fields, then posts one of three runnables on the main looper after 2000 ms:
     * switch on with stored "CommentsData" runs MainGoLiveRunnable, switch on without it runs
     * OpenCommentsRunnable, and switch off runs OpenGoLiveRunnable.
     */
    public static void submitAndGoLive(MainActivity mainActivity) {

        mainActivity.username = Objects.requireNonNull(mainActivity.usernameLayout.getEditText()).getText().toString();
        mainActivity.viewCount = Objects.requireNonNull(mainActivity.viewCountLayout.getEditText()).getText().toString();

        if (mainActivity.saveSwitch.isChecked()) {

            if (Paper.book().contains("CommentsData")) {
                new Handler(Looper.getMainLooper()).postDelayed(new MainGoLiveRunnable(mainActivity), 2000);
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new OpenCommentsRunnable(mainActivity), 2000);
            }

        } else {

            new Handler(Looper.getMainLooper()).postDelayed(new OpenGoLiveRunnable(mainActivity), 2000);

        }
    }

    /**
     * If pictureBitmap is set, stores it as a PNG in the private "MyProfilePic" directory under a
     * file named by the current time in milliseconds and records that name under "ProfilePic". It
     * always saves the username and view count, closes the progress dialog and re-enables the
     * go-live button.
     */
    public static void saveProfile(MainActivity mainActivity) {

        if (mainActivity.pictureBitmap != null) {

            mainActivity.picFileName = String.valueOf(System.currentTimeMillis());

            Context context = mainActivity.getApplicationContext();
            String fileName = mainActivity.picFileName;
            Bitmap bitmap = mainActivity.pictureBitmap;
            Paper.init(context);
            FileOutputStream stream = null;
            try {
                File directory = context.getDir("MyProfilePic", Context.MODE_PRIVATE);
                // A failed mkdirs is only logged; opening the stream then throws and lands in the
                // catch, which shows a toast.
                if (!directory.exists() && !directory.mkdirs()) {
                    Log.e("ImageSaver", "Error creating directory " + directory);
                }
                File file = new File(directory, fileName);
                stream = new FileOutputStream(file);

                // scale so that the longer side is 700 px, keeping the aspect ratio
                float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
                int width = 700;
                int height;
                // E.g. 1400×700 gives ratio 2.0, so the result is 700×350; 600×900 gives ratio
                // about 0.667, so (int) 466.7 = 466 by 700; a square bitmap takes the else branch
                // and becomes 700×700.
                if (ratio > 1.0F) {
                    height = (int) (700 / ratio);
                } else {
                    width = (int) (700 * ratio);
                    height = 700;
                }
                Bitmap.createScaledBitmap(bitmap, width, height, true)
                        .compress(Bitmap.CompressFormat.PNG, 100, stream);
                // The file name and folder are also recorded under separate keys.
                Paper.book().write("FileTalsaTor", fileName);
                Paper.book().write("DirectoryTalsaTor", "MyProfilePic");
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(context, "Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }

            Paper.book().write("ProfilePic", mainActivity.picFileName);

        }

        Paper.book().write("Username", mainActivity.username);
        Paper.book().write("ViewCount", mainActivity.viewCount);

        // Closes the dialog shown by the go-live tap and undoes its setClickable(false).
        mainActivity.progressDialog.cancel();
        mainActivity.goLiveButton.setClickable(true);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );

        // Only a successful crop (request 203, RESULT_OK, non-null data) is handled; any other
        // outcome, including a cancelled crop, starts a new MainActivity and finishes this one.
        if (requestCode == 203 && resultCode == RESULT_OK && data != null) {

            com.theartofdev.edmodo.cropper.d_2.a_2 result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            // result.d is the cropped image's URI; it is decoded into pictureBitmap for
            // saveProfile and also shown directly. If decoding throws, pictureBitmap keeps its
            // previous value.
            imageUri = result.d;

            try {
                pictureBitmap = MediaStore.Images.Media.getBitmap( this.getContentResolver(), imageUri );

            } catch (IOException e) {

                e.printStackTrace();
            }

            profileImage.setImageURI( imageUri );

        } else {

            Intent intent = new Intent(MainActivity.this, MainActivity.class);
            startActivity(intent);
            finish();

        }
    }

    @Override
    public final void d(com.android.billingclient.api.c_2 billingResult, List<Purchase> purchases) {

        // Only a result whose code a is 0, with a non-null list, is processed; otherwise the
        // callback does nothing.
        if (billingResult.a == 0 && purchases != null) {
            for (Purchase purchase : purchases) {

                // a raw state of 4 counts as pending (2), every other value as purchased (1)
                int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;

                // Only state 1 goes on: the token is read from "token", falling back to
                // "purchaseToken", and passed to billingClient.s with a PurchaseResultHandler.
                if (purchaseState == 1) {

                    m2.d_2.a_2 builder1 = new m2.d_2.a_2();

                    JSONObject json = purchase.c;
                    String token = json.optString("token", json.optString("purchaseToken"));

                    if (token == null) {

                        throw new IllegalArgumentException("Purchase token must be set");

                    }

                    m2.d_2 params= new m2.d_2();
                    params.a = token;

                    PurchaseResultHandler listener =
                            new PurchaseResultHandler(MainActivity.this);

                    billingClient.s(params, listener);
                }
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.homemenu, menu);
        return true;

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        if (item.getItemId() == R.id.contactus) {

            // The "message/rfc822" type narrows the chooser to mail apps.
            Intent emailIntent = new Intent( Intent.ACTION_SEND );
            emailIntent.putExtra( Intent.EXTRA_EMAIL, new String[]{"support@contact.example"} );
            emailIntent.putExtra( Intent.EXTRA_SUBJECT, "Feedback/Support/Brands" );
            emailIntent.putExtra( Intent.EXTRA_TEXT, "For any kind of information, feedback, support and branding mail us." );
            emailIntent.setType( "message/rfc822" );
            startActivity( Intent.createChooser( emailIntent, "Send feedback or any types of queries" ) );

        } else if (item.getItemId() == R.id.custom_comment) {

            Intent intent = new Intent(MainActivity.this, CustomCommentsActivity.class);
            startActivity(intent);

        } else if (item.getItemId() == R.id.share) {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TITLE, "Fake Live Prank");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\nCheck out this awesome app: \nIt lets you easily create fake live stream, add verified users as your viewer and set numbers of views to prank your friends.\nhttps://play.google.com/store/apps/details?id=com.fenvonia.talsator");
            startActivity(Intent.createChooser(sendIntent, "Share this app with your friend"));

        }

        // Every branch falls through to the superclass call, so its result is returned for every
        // item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {

        if (backPressedOnce) {
            exitDialog.show();

            // Okay sends the user to the home screen with a HOME intent rather than finishing this
            // activity.
            okayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    exitDialog.dismiss();
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory( Intent.CATEGORY_HOME );
                    startMain.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    startActivity( startMain);

                }
            });

            // Behaves the same as the handler set in onCreate, and is reassigned on every
            // qualifying press.
            changeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    exitDialog.dismiss();

                    if (!Paper.book().contains("UnlimitedPackPurchased")) {

                        exitNativeAd.setVisibility(View.GONE);
                        MainActivity.this.loadNativeAd();
                    }
                }
            });

        } else {

            this.backPressedOnce = true;
            Toast.makeText (this, "Please click BACK again to exit", Toast.LENGTH_SHORT ).show();

            // Handler() binds to the current thread's looper, here the main one. E.g. presses 1.5
            // s apart open the dialog, while presses 2.5 s apart only show the toast again.
            new Handler ().postDelayed(new Runnable () {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000 );
        }
    }

    @Override
    public final void onStart() {
        // Runs each time the activity comes to the foreground, so a purchase recorded while the
        // user was away shows the badge on return.
        super.onStart();

        if (Paper.book().contains("UnlimitedPackPurchased")) {
            proImage.setImageResource(R.drawable.progreen);
        }

    }

    public final void requestPermission(String permissionName) {

        if (a0.a_2.a(this, permissionName) != PackageManager.PERMISSION_GRANTED) {
            z.b_2.d(this, PERMISSIONS, 122);
        }
    }

    /**
     * True when any network reported as WIFI or MOBILE is connected; other network types count as
     * offline.
     */
    public final boolean isNetworkAvailable() {

        boolean wifiDataAvailable = false;
        boolean mobileDataAvailable = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

        for (NetworkInfo netInfo : networkInfo) {

            if (netInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                if (netInfo.isConnected()) {
                    wifiDataAvailable = true;
                }
            }

            if (netInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (netInfo.isConnected()) {
                    mobileDataAvailable = true;
                }
            }
        }

        return wifiDataAvailable || mobileDataAvailable;

    }
}
