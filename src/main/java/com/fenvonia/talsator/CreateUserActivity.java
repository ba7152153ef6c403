/*
 * Builds the screen where the user adds a fake viewer: a username, a verified flag and an optional
 * cropped profile picture, stored in the Paper key "ViewersData" before CustomCommentsActivity
 * opens. onCreate does its setup and wiring only when a Wi-Fi or mobile network is connected;
 * otherwise the loading bar stays up and no listeners are attached. The "GAdCount2" counter is
 * shared by the submit, picture and back handlers, which raise it each time they skip the
 * interstitial, and onCreate reads it to decide whether to load one. Searches call
 * searchInstagram, with one free search and later ones gated by "UnlimitedPackPurchased" or isPro.
 * Purchases come back through d and image crops through onActivityResult.
 */
package com.fenvonia.talsator;

import android.Manifest;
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
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.iw;
import com.google.android.gms.internal.ads.jt;
import com.google.android.gms.internal.ads.u20;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import de.hdodenhof.circleimageview.CircleImageView;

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
import ads.client.AdLoaderService;
import ads.client.AdLoaderServiceCreator;
import ads.client.AdManagerFactory;
import ads.client.AdManagerHolder;

import app.talsator.screens.BillingResultCallback;
import app.talsator.screens.CreateUserAdLoadCallback;
import app.talsator.screens.CreateUserBillingListener;
import app.talsator.screens.InstagramProfileFetchTask;
import app.talsator.screens.InstagramSearchRequest;
import app.talsator.screens.NativeAdLoadCallback;
import app.talsator.screens.SearchResultsAdapter;
import app.talsator.screens.UserListResponseHandler;
import app.talsator.screens.Viewer;

import m2.f_2;

import o2.l_2;

import org.json.JSONObject;

/**
 * Implements f_2 so that billing results reach d; the same instance is passed as the listener when
 * billingClient is built.
 */
public class CreateUserActivity extends g_2 implements f_2 {
    public ProgressBar createProgressBar, searchProgressBar, dialogProgress;
    public TextInputLayout usernameLayout;
    public RelativeLayout layoutMain, dialogLayout;
    public SearchView searchView;
    public RecyclerView resultsList;
    public TemplateView nativeAdView;
    public LinearLayoutManager layoutManager;
    public com.android.billingclient.api.a_2 billingClient;
    public ImageView backButton, cameraIcon, gpayButton;
    public Bitmap profileBitmap;
    public Uri imageUri;
    public CircleImageView profileImage;
    public ProgressDialog progressDialog;
    public String username;
    public Dialog buyDialog;
    public Button submitButton;
    public TextView dialogText;
    public String isVerified;
    public CheckBox verifyCheckBox;
    public String picId;
    /**
     * Starts empty and is replaced by the stored "DeleteProfilePic" list when that key exists, so
     * every saved picture id is appended to one growing list.
     */
    public List<String> savedPicIds = new ArrayList();
    /**
     * Stays "No" unless saveUser finds the "isOnline" key, in which case the Viewer gets "Yes" and
     * a stored URL as its picId.
     */
    public String isOnline = "No";
    public n2.g_2 requestQueue;
    /**
     * lastClickedButton holds "saveBtn", "circleImageView" or "backBtn", set whenever a handler
     * takes the interstitial path instead of acting right away.
     */
    public String searchQuery, lastClickedButton;
    /**
     * requestPermission tests these one at a time by index, but whenever one is missing it passes
     * the whole array again.
     */
    public static final String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public SearchResultsAdapter searchAdapter;
    public n4.a_2 interstitialAd;
    /**
     * Gets the single product id "lifetime_pro_access" only when the unlimited pack is not yet
     * recorded.
     */
    public final ArrayList skuList = new ArrayList();
    /**
     * Starts false, so a search after the free one opens buyDialog and each gated handler takes
     * the interstitial path whenever one is loaded.
     */
    public boolean isPro = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cap the font scale
        Configuration configuration = getResources().getConfiguration();
        // Only scales above 0.92 are lowered: a system scale of 1.15 becomes 0.92, and with a
        // density of 2.75 the scaledDensity becomes 0.92 × 2.75 = 2.53; smaller scales are left as
        // they are.
        if (configuration.fontScale > 0.92) {
            configuration.fontScale  = 0.92F;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        i_2.w();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The layout must be set before any findViewById below, or every lookup would return null.
        setContentView(R.layout.activity_create_user);

        // Paper must be initialised before the first book() read, which happens a few lines below
        // for "GAdCount2".
        Paper.init(getApplicationContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(a0.a_2.b(getApplicationContext(), R.color.white));
        }

        layoutMain = findViewById(R.id.createLayoutMain);
        createProgressBar = findViewById(R.id.progressBarCreate);
        profileImage = findViewById(R.id.profile_image);
        usernameLayout = findViewById(R.id.usernameview);
        verifyCheckBox = findViewById(R.id.checkbox_verify);
        submitButton = findViewById(R.id.submit_Btn);
        cameraIcon = findViewById(R.id.campic);
        searchView = findViewById(R.id.searchBtnhhgc);
        searchProgressBar = findViewById(R.id.dsdjsbhjsvdhsvdshd);
        resultsList = findViewById(R.id.bbhvgcgctgckj);
        nativeAdView = findViewById(R.id.my_template3);
        backButton = findViewById(R.id.hvghvgfcgffx);

        resultsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);

        requestQueue = l_2.a(this);

        // Buy Dialog
        buyDialog = new Dialog(this);
        // The purchase dialog is built once here and reused; it is only shown from the search
        // handler when a paid search is refused.
        buyDialog.setContentView(R.layout.buy_subscription);
        Objects.requireNonNull(buyDialog.getWindow()).setBackgroundDrawable(getDrawable(R.drawable.dialog_bg));
        buyDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        buyDialog.setCancelable(true);
        Objects.requireNonNull(buyDialog.getWindow().getAttributes()).windowAnimations = R.style.animations;
        dialogText = buyDialog.findViewById(R.id.xbsvhvghcvdgcg);
        gpayButton = buyDialog.findViewById(R.id.gpayBtn);
        dialogProgress = buyDialog.findViewById(R.id.nnjvhgcgfxdfxdf);
        dialogLayout = buyDialog.findViewById(R.id.nkbhvgcgtdtdt);

        searchView.findViewById(R.id.search_plate).setBackgroundColor(Color.TRANSPARENT);
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // Seeds the counter at 2 on first launch so the cast reads below never unbox a missing
        // value; two skipped-ad clicks raise it to 4, and the next onCreate then loads the
        // interstitial.
        if (!Paper.book().contains("GAdCount2")) {
            Paper.book().write("GAdCount2", 2);
        }

        // When offline, none of the listeners below are attached, so the screen keeps showing
        // createProgressBar until it is reopened.
        if (isInternetAvailable()) {
            // Request Permissions
            requestPermission(permissions[0]);
            requestPermission(permissions[1]);
            requestPermission(permissions[2]);
            requestPermission(permissions[3]);
            requestPermission(permissions[4]);

            // Internet is available, perform actions here
            createProgressBar.setVisibility(View.GONE);
            layoutMain.setVisibility(View.VISIBLE);

            // Load Admob Ad
            if (!Paper.book().contains("UnlimitedPackPurchased")) {
                // The interstitial is only requested once the counter has reached 4; below that,
                // taps go straight to their action.
                if ((int) Paper.book().read("GAdCount2") >= 4) {
                    e4.d_2.a_2 builder2 = new e4.d_2.a_2();
                    e4.d_2 adRequest = new e4.d_2(builder2);
                    n4.a_2.b(this, getString(R.string.INTERSTITIAL_AD_2), adRequest, new CreateUserAdLoadCallback(this));
                }

                ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
                MobileAds.a(this);
                String adUnitId = getString(R.string.NATIVE_AD_3);
                AdManagerFactory adManagerFactory = AdManagerHolder.INSTANCE.factory;
                jt mediationAdapter = new jt();
                // The native ad loader is built through AdLoaderServiceCreator; the listener wraps
                // NativeAdLoadCallback, which gets the white ColorDrawable as its background.
                AdLoaderService adLoaderService = (AdLoaderService) new AdLoaderServiceCreator(adManagerFactory, this, adUnitId, mediationAdapter).makeAd(this, false);
                NativeAdLoadCallback nativeAdLoadCallback = new NativeAdLoadCallback(this, colorDrawable);
                try {
                    adLoaderService.setNativeAdListener(new iw(nativeAdLoadCallback));
                } catch (RemoteException e) {
                    u20.h("Failed to add google native ad listener", e);
                }

                e4.c_2 adLoader;
                try {
                    // If getAdLoader throws a RemoteException, a FallbackAdLoader stands in so
                    // that adLoader is never null when the request is sent just below.
                    adLoader = new e4.c_2(this, adLoaderService.getAdLoader());
                } catch (RemoteException e) {
                    u20.e("Failed to build AdLoader.", e);
                    FallbackAdLoaderService fallbackAdapter = new FallbackAdLoaderService();
                    adLoader = new e4.c_2(this, new FallbackAdLoader(fallbackAdapter));
                }
                e4.d_2.a_2 builder2 = new e4.d_2.a_2();
                e4.d_2 adRequest = new e4.d_2(builder2);
                adLoader.a(adRequest);
            }

            // Billing
            if (!Paper.book().contains("UnlimitedPackPurchased")) {
                // Billing is set up only for users without the pack; for the others billingClient
                // stays null and d is not expected to run.
                skuList.add("lifetime_pro_access");
                billingClient = new com.android.billingclient.api.a_2(this, this);
                billingClient.w(new CreateUserBillingListener(this));
            }

            backButton.setOnClickListener(v -> onBackPressed());

            // Closing the search hides both the result list and the spinner; returning false lets
            // SearchView carry out its default close as well.
            searchView.setOnCloseListener(() -> {
                resultsList.setVisibility(View.GONE);
                searchProgressBar.setVisibility(View.INVISIBLE);
                return false;
            });

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Search only once in Instagram for new users
                    if (!Paper.book().contains("FreeLimit")) {
                        if (!query.equals("")) {
                            // Show progressbar for search
                            searchProgressBar.setVisibility(View.VISIBLE);

                            // Search Instagram for username
                            searchQuery = query;
                            searchInstagram(CreateUserActivity.this, searchQuery);

                            Paper.book().write("FreeLimit", "yes");
                        }
                    } else {
                        if (!query.equals("")) {
                            // Show progressbar for search
                            searchProgressBar.setVisibility(View.VISIBLE);

                            // Search Instagram for username
                            searchQuery = query;

                            // A paid search runs when the pack key exists or isPro is true;
                            // otherwise the spinner is hidden again and buyDialog is shown with a
                            // toast.
                            if (!Paper.book().contains("UnlimitedPackPurchased")) {
                                if (isPro) {
                                    searchInstagram(CreateUserActivity.this, searchQuery);
                                } else {
                                    buyDialog.show();
                                    Toast.makeText(CreateUserActivity.this, "Get PRO licence for more searches!", Toast.LENGTH_LONG).show();
                                    searchProgressBar.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                searchInstagram(CreateUserActivity.this, searchQuery);
                            }
                        }
                    }
                    // Returning false lets SearchView also run its default submit handling.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }
            });


            // Save the user
            submitButton.setOnClickListener(view -> {
                // Check if internet is available
                if (isInternetAvailable()) {
                    // The dialog cannot be cancelled, so every path after this must dismiss or
                    // cancel it: saveUser does so on validation failure and on success.
                    progressDialog.show();

                    // Check interstitial ad
                    if (interstitialAd != null && !isPro) {
                        // Taking this path leaves the counter unchanged and records "saveBtn" in
                        // lastClickedButton.
                        interstitialAd.e(CreateUserActivity.this);
                        lastClickedButton = "saveBtn";
                    } else {
                        // The cast assumes the key holds an Integer; onCreate seeds it before any
                        // handler can run.
                        int counterAds = (int) Paper.book().read("GAdCount2");
                        counterAds = counterAds + 1;
                        Paper.book().write("GAdCount2", counterAds);

                        submitButton.setClickable(false);
                        // Disabling the button first stops repeat taps; the post runs saveUser on
                        // the main thread about 5 ms after this click handler returns.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            saveUser(CreateUserActivity.this);
                        }, 5);
                    }
                } else {
                    // Being offline at submit time hides the form and shows the loading bar, and
                    // no handler in this file restores them.
                    submitButton.setClickable(true);
                    progressDialog.dismiss();
                    createProgressBar.setVisibility(View.VISIBLE);
                    layoutMain.setVisibility(View.INVISIBLE);
                    Toast.makeText(CreateUserActivity.this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
                }
            });

            // Start CropActivity after the user clicks on the picture in the view
            profileImage.setOnClickListener(view -> {
                // Check interstitial ad
                if (interstitialAd != null && !isPro) {
                    // Same interstitial path as submit, recorded as "circleImageView", so the crop
                    // screen is not opened on this tap.
                    interstitialAd.e(CreateUserActivity.this);
                    lastClickedButton = "circleImageView";
                } else {
                    int counterAds = (int) Paper.book().read("GAdCount2");
                    counterAds = counterAds + 1;
                    Paper.book().write("GAdCount2", counterAds);

                    // On the first tap imageUri is still null; after a crop it holds the previous
                    // result, which is passed again as the source.
                    Uri uri = imageUri;
                    com.theartofdev.edmodo.cropper.e options = new com.theartofdev.edmodo.cropper.e();
                    options.C = 1;
                    options.D = 1;
                    options.B = true;
                    options.a();
                    options.a();
                    Intent intent = new Intent();
                    intent.setClass(CreateUserActivity.this, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    // The extras are nested in a Bundle under "CROP_IMAGE_EXTRA_BUNDLE", and
                    // request code 203 is the value onActivityResult checks for.
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    startActivityForResult(intent, 203);
                }
            });
        }

    }

    /**
     * Returns true if at least one network whose type name is "WIFI" or "MOBILE" (any case)
     * reports connected; an empty array, or only other types such as ethernet, gives false.
     */
    public boolean isInternetAvailable() {
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
        boolean mobileConnected = false, wifiConnected = false;
        for (NetworkInfo i : info) {

            if (i.getTypeName().equalsIgnoreCase("WIFI"))
                if (i.isConnected()) wifiConnected = true;

            if (i.getTypeName().equalsIgnoreCase("MOBILE"))
                if (i.isConnected()) mobileConnected = true;
        }

        if (wifiConnected || mobileConnected) {
            isConnected = true;
        }

        return isConnected;
    }

    /**
     * Does nothing when a0.a_2.a returns PERMISSION_GRANTED for the single permission given;
     * otherwise it passes the full permissions array with request code 122 to z.b_2.d.
     */
    public void requestPermission(String permission) {
        if (a0.a_2.a(CreateUserActivity.this, permission) != (PackageManager.PERMISSION_GRANTED)) {
            z.b_2.d(CreateUserActivity.this, permissions, 122);
        }
    }

    // Save the user
    public static void saveUser(CreateUserActivity createUserActivity) {
        // counterValue acts as a pass flag: it becomes 1 only when the trimmed name has between 1
        // and 50 characters.
        int counterValue = 0;
        String username = createUserActivity.usernameLayout.getEditText().getText().toString().trim();
        if (username.isEmpty()) {
            createUserActivity.usernameLayout.setError("Username can't be empty");
        } else {
            if (username.length() > 50) {
                createUserActivity.usernameLayout.setError("Username too long");
            } else {
                counterValue = 1;
                createUserActivity.usernameLayout.setError(null);
            }
        }
        String dirName = "ViewersProfilePic";
        // On failure the dialog is cancelled and the button, disabled by the submit handler, is
        // enabled again so the user can retry.
        if (counterValue == 0) {
            createUserActivity.progressDialog.cancel();
            createUserActivity.submitButton.setClickable(true);
            return;
        }
        EditText editText = createUserActivity.usernameLayout.getEditText();
        Objects.requireNonNull(editText);
        // The length check used trimmed text, but the stored name is the raw text, so leading or
        // trailing spaces are kept in the Viewer.
        createUserActivity.username = editText.getText().toString();
        // The verified flag is stored as the string "true" or "false", not as a boolean.
        createUserActivity.isVerified = createUserActivity.verifyCheckBox.isChecked() ? "true" : "false";
        // The "isOnline" key picks the picture source: if it is absent, the local cropped bitmap
        // is used; if present, a stored URL is used instead.
        if (!Paper.book().contains("isOnline")) {
            if (createUserActivity.profileBitmap == null) {
                // With no bitmap chosen, picId is the literal string "null" and no file is
                // written.
                createUserActivity.picId = "null";
            } else {
                // The current time in milliseconds serves as both the picture id and the file
                // name, and it is recorded in "DeleteProfilePic" before the file is written.
                createUserActivity.picId = String.valueOf(System.currentTimeMillis());
                if (Paper.book().contains("DeleteProfilePic")) {
                    createUserActivity.savedPicIds = Paper.book().read("DeleteProfilePic");
                }
                createUserActivity.savedPicIds.add(createUserActivity.picId);
                Paper.book().write("DeleteProfilePic", createUserActivity.savedPicIds);
                Context context = createUserActivity.getApplicationContext();
                String fileName = createUserActivity.picId;
                Bitmap bitmap = createUserActivity.profileBitmap;
                Paper.init(context);
                FileOutputStream fileOutputStream = null;
                try {
                    try {
                        // getDir with MODE_PRIVATE returns a directory inside app-private storage
                        // and creates it if needed; if it still does not exist, only a log line
                        // follows and the FileOutputStream below will throw.
                        File dir = context.getDir(dirName, Context.MODE_PRIVATE);
                        if (!(dir.exists() || dir.mkdirs())) {
                            Log.e("ImageSaver", "Error creating directory " + dir);
                        }
                        File file = new File(dir, fileName);
                        fileOutputStream = new FileOutputStream(file);
                        // Scales the longer side to 100 px and keeps the ratio: 400×200 gives 2.0,
                        // so 100×50; 300×600 gives 0.5, so 50×100; a square image becomes 100×100.
                        float aspectRatio = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
                        int width;
                        int height;
                        if (aspectRatio > 1.0f) {
                            width = 100;
                            height = (int) (100f / aspectRatio);
                        } else {
                            height = 100;
                            width = (int) (aspectRatio * 100f);
                        }
                        // A very narrow image rounds one side to 0 (1000×5 gives 100×0),
                        // createScaledBitmap throws, and the catch below shows a toast while the
                        // save goes on with the picId already recorded.
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        // These two keys keep only the most recently written file and directory;
                        // earlier ids live only in "DeleteProfilePic".
                        Paper.book().write("FileTalsaTor", fileName);
                        Paper.book().write("DirectoryTalsaTor", dirName);
                    } catch (Exception e) {
                        e.printStackTrace();
                        String error = "Error: " + e.getMessage();
                        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    }
                } finally {
                    // The stream is closed whether or not the write succeeded; a failure to close
                    // is only printed.
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        } else {
            // Both keys are deleted after they are read, so the stored URL is used for one Viewer
            // only and the next save goes back to the local picture path.
            createUserActivity.isOnline = "Yes";
            createUserActivity.picId = Paper.book().read("picUrl");
            Paper.book().delete("isOnline");
            Paper.book().delete("picUrl");
        }

        // An existing list is read, appended to and written back whole; the cast assumes the
        // stored value is an ArrayList.
        if (Paper.book().contains("ViewersData")) {
            Object viewersData = Paper.book().read("ViewersData");
            Objects.requireNonNull(viewersData);
            ArrayList viewersList2 = (ArrayList) viewersData;
            // Viewer gets its arguments in the order picId, username, isVerified, isOnline.
            viewersList2.add(new Viewer(createUserActivity.picId, createUserActivity.username, createUserActivity.isVerified, createUserActivity.isOnline));
            Paper.book().write("ViewersData", viewersList2);
            createUserActivity.progressDialog.dismiss();
            Intent intent = new Intent(createUserActivity, CustomCommentsActivity.class);
            intent.putExtra("OpenDialog", "Yes");
            createUserActivity.startActivity(intent);
            createUserActivity.finish();
            return;
        }
        // For the first saved viewer, a new one-element list is created under "ViewersData".
        ArrayList<Viewer> viewersList = new ArrayList<>();
        viewersList.add(new Viewer(createUserActivity.picId, createUserActivity.username, createUserActivity.isVerified, createUserActivity.isOnline));
        Paper.book().write("ViewersData", viewersList);
        createUserActivity.progressDialog.dismiss();
        Intent intent = new Intent(createUserActivity, CustomCommentsActivity.class);
        intent.putExtra("OpenDialog", "Yes");
        createUserActivity.startActivity(intent);
        createUserActivity.finish();
    }

    // Search Instagram after submitting the query
    public static void searchInstagram(CreateUserActivity createUserActivity, String query) {
        // The empty list is handed to UserListResponseHandler together with this activity.
        ArrayList searchedListInstagram = new ArrayList();
        // Uri.encode percent-escapes the query, so "john doe" is sent as "john%20doe"; the request
        // is then passed to requestQueue.a.
        InstagramSearchRequest instagramSearch = new InstagramSearchRequest("https://www.instagram.com/web/search/topsearch/?query=" + Uri.encode(query), new UserListResponseHandler(createUserActivity, searchedListInstagram), new InstagramProfileFetchTask(createUserActivity, query));
        createUserActivity.requestQueue.a(instagramSearch);
    }

    @Override
    public void onBackPressed() {
        // Same interstitial check as the click handlers, recorded as "backBtn", so the screen is
        // not left on this press.
        if (interstitialAd != null && !isPro) {
            interstitialAd.e(CreateUserActivity.this);
            lastClickedButton = "backBtn";
        } else {
            // Each back press that skips the ad raises the counter, which moves the next onCreate
            // toward the threshold of 4.
            int counterAds = (int) Paper.book().read("GAdCount2");
            counterAds = counterAds + 1;
            Paper.book().write("GAdCount2", counterAds);

            // Going back does not return to the previous screen; it opens CustomCommentsActivity
            // with "OpenDialog" set to "Yes" and finishes this one.
            Intent intent = new Intent(CreateUserActivity.this, CustomCommentsActivity.class);
            intent.putExtra("OpenDialog", "Yes");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void d(com.android.billingclient.api.c_2 billingResult, List<Purchase> purchases) {
        // Only a response code of 0 with a non-null list is processed; anything else is ignored
        // without feedback.
        if (billingResult.a == 0 && purchases != null) {
            for (Purchase purchase : purchases) {

                // A raw state of 4 means the purchase is still pending
                int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;

                // The builder made below is never read; only acknowledgeParams is passed on.
                if (purchaseState == 1){
                    m2.d_2.a_2 builder = new m2.d_2.a_2();

                    JSONObject json = purchase.c;
                    // Prefers the "token" field and falls back to "purchaseToken".
                    String purchaseToken = json.optString("token", json.optString("purchaseToken"));
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    } else {
                        m2.d_2 acknowledgeParams = new m2.d_2();
                        acknowledgeParams.a = purchaseToken;
                        BillingResultCallback acknowledgePurchaseResponseListener = new BillingResultCallback(this);
                        // Each completed purchase in the list leads to its own call to
                        // billingClient.s, with a new BillingResultCallback built on this
                        // activity.
                        billingClient.s(acknowledgeParams, acknowledgePurchaseResponseListener);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 203 with RESULT_OK and non-null data is treated as a crop result.
        if (requestCode == 203 && resultCode == RESULT_OK && data != null) {
            // Get image source
            com.theartofdev.edmodo.cropper.d_2.a_2 result = (com.theartofdev.edmodo.cropper.d_2.a_2) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            // The cropped image's Uri is taken from field d of the result and kept in imageUri, so
            // the next tap on the picture passes it back in as the crop source.
            imageUri = result.d;
            try {
                // If decoding fails, profileBitmap keeps its previous value (null if no crop has
                // succeeded), while the image view below still shows the Uri.
                profileBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Show the cropped image in the circle ImageView
            profileImage.setImageURI(imageUri);
            // Hiding the camera icon marks that a picture has been chosen.
            cameraIcon.setVisibility(View.GONE);
        } else {
            // A cancelled crop or any other result restarts this activity as a new instance, so
            // the entered name and chosen picture of this one are lost.
            Intent intent = new Intent(this, CreateUserActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
