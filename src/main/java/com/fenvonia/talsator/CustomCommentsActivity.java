/*
 * Shows a screen where the user writes comments under a chosen profile, reorders saved comments by
 * dragging, and picks or creates a profile from a dialog. onCreate caps the font scale, binds
 * views and attaches a drag helper to the comments list. It wires the click handlers only when a
 * Wi‑Fi or mobile connection is up; otherwise it shows the loading bar and stops. Comments, viewer
 * profiles and an action counter are kept with Paper under "CommentsData", "ViewersData" and
 * "GAdCount3". Each user action either goes through interstitialAd, recording the action in
 * pendingAction, or, when that field is null, increments the counter and runs at once.
 */
package com.fenvonia.talsator;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import f.g_2;
import f.i_2;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import app.talsator.screens.Comment;
import app.talsator.screens.CommentSaveRunnable;
import app.talsator.screens.CustomCommentsAdLoadCallback;
import app.talsator.screens.CommentsAdapter;
import app.talsator.screens.SavedViewersAdapter;
import app.talsator.screens.Viewer;

/**
 * All fields are public and submitComment is static and takes the activity, so collaborators built
 * with this instance, such as CommentSaveRunnable and CustomCommentsAdLoadCallback, can reach its
 * views and lists.
 */
public class CustomCommentsActivity extends g_2 {

    /**
     * Set to "add_comment", "backBtn", "create_profile" or "dialog_show" right after
     * interstitialAd.e is called, in place of running that action directly; nothing in this class
     * clears it.
     */
    public String pendingAction;
    /**
     * Order matters, because onCreate requests these by index 0 to 4. requestPermission always
     * asks for this whole array, so an entry added here joins every request.
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public Button okButton,cancelButton;
    public CircleImageView profileImage;
    public ImageView selectedImage,backButton;
    public TextView submitButton,noViewersText;
    public EditText commentInput;
    /**
     * Starts empty so the drag callback has a list before any stored data is found; loadComments
     * replaces it with the stored list and passes that same reference to CommentsAdapter.
     */
    public ArrayList<Comment> comments = new ArrayList<>();
    public ArrayList<Viewer> viewersData;
    public RecyclerView profilesRecycler,commentsRecycler;
    public Dialog profileDialog;
    public CommentsAdapter commentsAdapter;
    public LinearLayoutManager commentsLayoutManager;
    public String commentText;
    public ProgressDialog progressDialog;
    public RelativeLayout contentLayout;
    public ProgressBar loadingBar;
    public SavedViewersAdapter viewersAdapter;

    /**
     * Every action handler branches on this field: while it is null, actions run immediately and
     * the "GAdCount3" counter grows.
     */
    public n4.a_2 interstitialAd;

    /**
     * Drag-to-reorder callback for the comments list. Moves change only the in-memory list and row
     * positions; the new order reaches storage when the drag ends in clearView.
     */
    public ItemTouchHelper.g_2 touchCallback = new ItemTouchHelper.g_2() {
        @Override
        public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // swap the dragged comment with the one it passes and move its row to match
            int from = viewHolder.getAdapterPosition();
            // For example, dragging row 3 over row 2 swaps indices 3 and 2. Each neighbour crossed
            // fires onMove again, so a long drag becomes a chain of adjacent swaps.
            int to = target.getAdapterPosition();
            Collections.swap(comments, from, to);
            recyclerView.getAdapter().mObservable.notifyItemMoved(from, to);
            return true;
        }

        @Override
        @SuppressLint("NotifyDataSetChanged")
        public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            View view = viewHolder.itemView;
            // restore the elevation saved while the item was dragged
            Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
            if (tag instanceof Float) {
                ViewCompat.i_2.s(view, ((Number) tag).floatValue());
            }
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
            // Zeroing the translations puts the dropped row back in its layout slot.
            view.setTranslationX(0.0F);
            view.setTranslationY(0.0F);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            Objects.requireNonNull(adapter);
            // A full change notification after the drop rebinds every row, so views bound during
            // the drag show their final contents.
            adapter.mObservable.notifyChanged();
            // Saving here rather than in onMove writes storage once per drag instead of once per
            // row crossed.
            Paper.book().write("CommentsData", comments);
        }
    };


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configuration configuration = getResources().getConfiguration();
        // Caps the user's font scale at 0.92; scales at or below that are left alone. With density
        // 3.0 and a system scale of 1.15, the scale becomes 0.92 and scaledDensity becomes 0.92 ×
        // 3.0 = 2.76.
        if (configuration.fontScale > 0.92) {
            configuration.fontScale = 0.92f;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            // This runs before setContentView, so text sizes in the inflated layout use the capped
            // scale.
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        i_2.w();
        // The screen stays on while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_custom_comments);

        // Must run before any Paper.book() call below; the drag callback also writes through
        // Paper, but only once the user drags.
        Paper.init(getApplicationContext());


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23, dark status-bar icons are requested to go with the white status-bar
            // color set next.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(a0.a_2.b(getApplicationContext(), R.color.white));
        }

        profileImage = findViewById(R.id.njbhvgctdgvhvhgcd);
        submitButton = findViewById(R.id.mkbjvhycctctyx);
        commentInput = findViewById(R.id.mkmnjbhvhjvgcfy);
        selectedImage = findViewById(R.id.bhvhcgcvhv);
        commentsRecycler = findViewById(R.id.cnjnjvnsjvsjvskvb);
        backButton = findViewById(R.id.hvghhjhujvgfcghjgujgffx);
        contentLayout = findViewById(R.id.njbhvhcgctdrdtf);
        loadingBar = findViewById(R.id.bjgytdrgfctfxtdxrez);

        commentsRecycler.setHasFixedSize(true);
        commentsLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        progressDialog = new ProgressDialog(CustomCommentsActivity.this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);

        // Starts inert. Setting a click listener in the text watcher makes the button clickable
        // again, and the watcher also toggles it enabled.
        submitButton.setClickable(false);

        // The block below attaches the helper to commentsRecycler by setting the helper's fields
        // step by step.
        ItemTouchHelper mIth = new ItemTouchHelper(touchCallback);
        // attach the touch helper to the comments list, detaching it from a previous list first
        RecyclerView previousRecycler = mIth.mRecyclerView;
        if (previousRecycler != commentsRecycler) {
            if (previousRecycler != null) {
                previousRecycler.removeItemDecoration(mIth);
                RecyclerView oldRecycler = mIth.mRecyclerView;
                RecyclerView.OnItemTouchListener itemTouchListener = mIth.mOnItemTouchListener;
                oldRecycler.mOnItemTouchListeners.remove(itemTouchListener);
                if (oldRecycler.mInterceptingOnItemTouchListener == itemTouchListener) {
                    oldRecycler.mInterceptingOnItemTouchListener = null;
                }
                ArrayList attachListeners = mIth.mRecyclerView.mOnChildAttachStateListeners;
                if (attachListeners != null) {
                    attachListeners.remove(mIth);
                }
                ArrayList recoverAnimations = mIth.mRecoverAnimations;
                for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
                    ItemTouchHelper.RecoverAnimation animation = (ItemTouchHelper.RecoverAnimation) recoverAnimations.get(0);
                    mIth.mCallback.clearView(mIth.mRecyclerView, animation.mViewHolder);
                }
                recoverAnimations.clear();
                mIth.mOverdrawChild = null;
                VelocityTracker velocityTracker = mIth.mVelocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    mIth.mVelocityTracker = null;
                }
                ItemTouchHelper.ItemTouchHelperGestureListener gestureListener = mIth.mItemTouchHelperGestureListener;
                if (gestureListener != null) {
                    gestureListener.mShouldReactToLongPress = false;
                    mIth.mItemTouchHelperGestureListener = null;
                }
                if (mIth.mGestureDetector != null) {
                    mIth.mGestureDetector = null;
                }
            }
            mIth.mRecyclerView = commentsRecycler;
            if (commentsRecycler != null) {
                Resources resources = commentsRecycler.getResources();
                // Swipe thresholds come from the library's dimension resources, and the distance a
                // touch must travel before it counts as a drag comes from the system touch slop.
                mIth.mSwipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                mIth.mMaxSwipeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                mIth.mSlop = ViewConfiguration.get(mIth.mRecyclerView.getContext()).getScaledTouchSlop();
                mIth.mRecyclerView.addItemDecoration(mIth);
                mIth.mRecyclerView.mOnItemTouchListeners.add(mIth.mOnItemTouchListener);
                RecyclerView attachedRecycler = mIth.mRecyclerView;
                if (attachedRecycler.mOnChildAttachStateListeners == null) {
                    attachedRecycler.mOnChildAttachStateListeners = new ArrayList<>();
                }
                // The helper is registered as item decoration, item touch listener and child
                // attach listener. The gesture detector created next lets long-press gestures
                // reach it.
                attachedRecycler.mOnChildAttachStateListeners.add(mIth);
                mIth.mItemTouchHelperGestureListener = mIth.new ItemTouchHelperGestureListener();
                mIth.mGestureDetector = new GestureDetectorCompat(mIth.mRecyclerView.getContext(), mIth.mItemTouchHelperGestureListener);
            }
        }


        // The profile picker dialog is built once and reused. Because it is not cancelable, a tap
        // outside or the back key does not close it.
        profileDialog = new Dialog(this);
        profileDialog.setContentView(R.layout.profile_choose_dialog);
        profileDialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.dialog_bg));
        profileDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        profileDialog.setCancelable(false);
        profileDialog.getWindow().getAttributes().windowAnimations = R.style.animations;

        okButton = profileDialog.findViewById(R.id.okbhvhvhaybtn);
        cancelButton = profileDialog.findViewById(R.id.chanbjvhvhcgebtn);
        profilesRecycler = profileDialog.findViewById(R.id.mjgufydtdyfyhvf);
        noViewersText = profileDialog.findViewById(R.id.njhtdtdtdtdydf);
        profilesRecycler.setHasFixedSize(true);

        // The counter starts at 1, so the int casts in the reads below always find a value.
        if (!Paper.book().contains("GAdCount3")) {
            Paper.book().write("GAdCount3", 1);
        }

        // All input wiring sits inside this branch. Offline, no listeners are set and the screen
        // stays on the loading bar.
        if (isInternetAvailable()) {

            // Each call checks one permission but, if it is missing, asks for the whole list with
            // request code 133, so several missing permissions can raise several requests in a
            // row.
            requestPermission(REQUIRED_PERMISSIONS[0]);
            requestPermission(REQUIRED_PERMISSIONS[1]);
            requestPermission(REQUIRED_PERMISSIONS[2]);
            requestPermission(REQUIRED_PERMISSIONS[3]);
            requestPermission(REQUIRED_PERMISSIONS[4]);

            loadingBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);

            // n4.a_2.b is called only when "UnlimitedPackPurchased" is absent and the counter is
            // at least 2. A fresh install holds 1 and skips it; after one action taken while
            // interstitialAd is null, the counter is 2 and the next onCreate makes the call.
            if (!Paper.book().contains("UnlimitedPackPurchased")) {
                if ((int) Paper.book().read("GAdCount3") >= 2) {
                    e4.d_2.a_2 builder = new e4.d_2.a_2();
                    e4.d_2 adRequest = new e4.d_2(builder);
                    n4.a_2.b(this, getString(R.string.INTERSTITIAL_AD_3), adRequest, new CustomCommentsAdLoadCallback(this));
                }
            }

            // Mode 0 loads stored comments without scrolling.
            loadComments(0);

            commentInput.addTextChangedListener(new TextWatcher() {
                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Because the length is checked after trimming, input of only spaces such as "
                    // " keeps the button disabled and pale.
                    if (s.toString().trim().length() == 0) {
                        submitButton.setTextColor(Color.parseColor("#A7D9F3"));
                        submitButton.setEnabled(false);
                    } else {
                        submitButton.setTextColor(Color.parseColor("#0080FF"));
                        submitButton.setEnabled(true);

                        // A new listener replaces the previous one on every non-blank change.
                        submitButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                // Offline, content is hidden and a toast is shown. Online with
                                // interstitialAd set, only "add_comment" is recorded. Otherwise
                                // the counter is incremented and the comment is submitted straight
                                // away.
                                if (isInternetAvailable()) {
                                    if (interstitialAd != null){
                                        interstitialAd.e(CustomCommentsActivity.this);
                                        pendingAction = "add_comment";
                                    }else {
                                        int ad_count = (int) Paper.book().read("GAdCount3");
                                        ad_count++;
                                        Paper.book().write("GAdCount3", ad_count);
                                        CustomCommentsActivity.submitComment(CustomCommentsActivity.this);
                                    }
                                }else {
                                    // Nothing in this class makes contentLayout visible again, so
                                    // after this branch the screen stays on the loading bar.
                                    loadingBar.setVisibility(View.VISIBLE);
                                    contentLayout.setVisibility(View.INVISIBLE);
                                    Toast.makeText(CustomCommentsActivity.this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }

                @Override
                public final void afterTextChanged(Editable s) {

                }
            });


            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (isInternetAvailable()) {
                        if (interstitialAd != null){
                            interstitialAd.e(CustomCommentsActivity.this);
                            pendingAction = "backBtn";
                        }else {
                            int ad_count = (int) Paper.book().read("GAdCount3");
                            ad_count++;
                            Paper.book().write("GAdCount3", ad_count);
                            // This goes through the overridden onBackPressed, which checks
                            // interstitialAd again. When it is still null, the counter is
                            // incremented a second time before the activity closes, for a total of
                            // +2.
                            onBackPressed();
                        }
                    }else {
                        loadingBar.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.INVISIBLE);
                        Toast.makeText(CustomCommentsActivity.this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (isInternetAvailable()) {
                        if (interstitialAd != null){
                            interstitialAd.e(CustomCommentsActivity.this);
                            pendingAction = "create_profile";
                        }else {
                            int ad_count = (int) Paper.book().read("GAdCount3");
                            ad_count++;
                            Paper.book().write("GAdCount3", ad_count);

                            // After a 5 ms delay the dialog is dismissed, the profile creation
                            // screen is started and this activity finishes.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    profileDialog.dismiss();
                                    Intent intent = new Intent(CustomCommentsActivity.this, CreateUserActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }, 5);
                        }
                    }else {
                        loadingBar.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.INVISIBLE);
                        Toast.makeText(CustomCommentsActivity.this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Cancel only closes the dialog, with no connectivity check and no counter
                    // update.
                    profileDialog.dismiss();
                }
            });

            profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (isInternetAvailable()) {
                        if (interstitialAd != null){
                            interstitialAd.e(CustomCommentsActivity.this);
                            pendingAction = "dialog_show";
                        }else {
                            int ad_count = (int) Paper.book().read("GAdCount3");
                            ad_count++;
                            Paper.book().write("GAdCount3", ad_count);

                            // Unlike the submit path, showing the dialog needs no profile
                            // selection.
                            profileDialog.show();
                        }
                    }else {
                        loadingBar.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.INVISIBLE);
                        Toast.makeText(CustomCommentsActivity.this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            if (Paper.book().contains("ViewersData")) {
                viewersData = Paper.book().read("ViewersData");
                // Along with the stored list, the adapter is given the dialog and this screen's
                // profile views, so all of them are in scope for it.
                viewersAdapter = new SavedViewersAdapter(getApplicationContext(), viewersData,profilesRecycler,profileDialog,profileImage,selectedImage,noViewersText);
                profilesRecycler.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.HORIZONTAL));
                profilesRecycler.setHasFixedSize(true);
                profilesRecycler.setAdapter(viewersAdapter);

            } else {
                noViewersText.setVisibility(View.VISIBLE);
                // Without saved viewers, the list gets a fixed height of 200 dp so the dialog
                // keeps its size; at density 2.75 that is (int)(200 × 2.75) = 550 px.
                int specificHeight = (int) (200 * getResources().getDisplayMetrics().density);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        specificHeight
                );
                profilesRecycler.setLayoutParams(params);
            }

            Intent intent = getIntent();
            // A caller can open the picker immediately by passing the extra "OpenDialog" with
            // value "Yes"; any other value leaves it closed.
            if (intent.hasExtra("OpenDialog") && intent.getStringExtra("OpenDialog").equals("Yes")){
                profileDialog.show();
            }

        }else {
            loadingBar.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
            Toast.makeText(this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Handles the system back key as well as the on-screen back button. With interstitialAd set,
     * it records "backBtn" and stays on this screen; otherwise it increments the counter and
     * leaves.
     */
    @Override
    public final void onBackPressed() {
        if (interstitialAd != null){
            interstitialAd.e(CustomCommentsActivity.this);
            pendingAction = "backBtn";
        }else {
            int ad_count = (int) Paper.book().read("GAdCount3");
            ad_count++;
            Paper.book().write("GAdCount3", ad_count);

            super.onBackPressed();
        }
    }

    /**
     * The visibility of selectedImage acts as the "no profile chosen" flag: while it is visible,
     * the user gets a toast and nothing is saved. Offline, the method returns silently. Otherwise
     * the non-cancelable progress dialog is shown, and CommentSaveRunnable runs on the main thread
     * 1000 ms later.
     */
    public static void submitComment(CustomCommentsActivity activity) {
        if (activity.selectedImage.getVisibility() != View.VISIBLE) {
            if (activity.isInternetAvailable()) {
                activity.progressDialog.show();
                new Handler(Looper.getMainLooper()).postDelayed(new CommentSaveRunnable(activity), 1000);
            }
        } else {
            Toast.makeText(activity, "Please select a profile!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * When "CommentsData" is absent, this does nothing and leaves the current list and adapter in
     * place. Otherwise every call builds a fresh adapter over the stored list and reattaches the
     * single layout manager created in onCreate.
     */
    public final void loadComments(int mode) {
        if (Paper.book().contains("CommentsData")) {
            comments = Paper.book().read("CommentsData");
            commentsAdapter = new CommentsAdapter(getApplicationContext(), comments);
            commentsRecycler.setAdapter(commentsAdapter);
            commentsRecycler.setLayoutManager(commentsLayoutManager);

            // mode 1 jumps to the last comment
            if (mode == 1) {
                // With 5 stored comments, the index passed here is 4.
                commentsRecycler.b0(commentsAdapter.getItemCount() - 1);
            }
        }
    }

    public final void requestPermission(String permission){
        // Request code 133 is the same for every request.
        if (a0.a_2.a(this, permission) != PackageManager.PERMISSION_GRANTED) {
            z.b_2.d(this, REQUIRED_PERMISSIONS, 133);
        }
    }

    /**
     * Only networks whose type name is "WIFI" or "MOBILE", compared ignoring case, are counted,
     * and either one being connected is enough. Other types, such as Ethernet, are ignored, and an
     * empty array gives false.
     */
    public final boolean isInternetAvailable(){
        boolean wifiStatus = false;
        boolean mobileStatus = false;
        ConnectivityManager connectivityManager=(ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

        for (NetworkInfo netInfo : networkInfo) {
            if (netInfo.getTypeName().equalsIgnoreCase("WIFI"))
                if (netInfo.isConnected())
                    wifiStatus = true;
            if (netInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                if (netInfo.isConnected())
                    mobileStatus = true;

        }

        return wifiStatus || mobileStatus;
    }
}
