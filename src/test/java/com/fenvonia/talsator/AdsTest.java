/*
 * Robolectric checks of ad behaviour on four screens. Each screen keeps a Paper counter: GAdCount1
 * for main, 2 for create user, 3 for comments and 4 for go live. A screen loads an interstitial at
 * start only at the counter values seeded here. A guarded action then waits for the ad, runs when
 * the ad is dismissed and resets the counter to 0. The tests also cover the rewarded ad before
 * going live, native templates showing the test ad, and the UnlimitedPackPurchased flag turning
 * every ad off.
 */
package com.fenvonia.talsator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import rewarded.RewardedAd;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Paper storage is wiped before every test, so counters and the pro flag never carry over.
     */
    @Before
    public void clean() {
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().destroy();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        Networks.name();
    }

    /**
     * Advances the main looper by three seconds, which in these tests is long enough for ad loads,
     * shows and dismissals to finish.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static <T extends Activity> T start(Class<T> type) {
        // GoLive's animations hand off forever on unpaused frames, so GoLive starts last in a test.
        ShadowChoreographer.setPaused(type == GoLiveActivity.class);
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next start, and
     * null means nothing was started.
     */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * The key must have been written, since a missing value reads as null and can't unbox to int.
     */
    private static int count(String key) {
        return Paper.book().read(key);
    }

    private static void assertShows(TemplateView template) {
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals("Test ad", ((TextView) template.getChildAt(0)).getText().toString());
    }

    @Test
    public void mainInterstitialShowsBeforeAddPicAndOpensCropperWhenDismissed() {
        // At 2, MainActivity loads an interstitial at start; the click records AddPic as pending
        // and starts nothing until idling lets the ad show and close.
        Paper.book().write("GAdCount1", 2);
        MainActivity main = start(MainActivity.class);
        assertNotNull(main.interstitialAd);
        main.changePicText.performClick();
        assertEquals("AddPic", main.pendingAction);
        assertNull(started(main));
        idle();
        assertNull(main.interstitialAd);
        assertEquals(0, count("GAdCount1"));
        assertEquals(CropImageActivity.class.getName(), started(main));
    }

    @Test
    public void otherScreensInterstitialsRunTheirPendingAction() {
        // Seeds the loading value for each screen: 3 for go live, 2 for comments and 4 for create
        // user.
        Paper.book().write("GAdCount4", 3);
        Paper.book().write("GAdCount3", 2);
        Paper.book().write("GAdCount2", 4);
        CustomCommentsActivity comments = start(CustomCommentsActivity.class);
        comments.profileImage.performClick();
        assertEquals("dialog_show", comments.pendingAction);
        // The dialog stays hidden until the interstitial closes and the pending dialog_show action
        // runs.
        assertFalse(comments.profileDialog.isShowing());
        idle();
        assertTrue(comments.profileDialog.isShowing());
        assertNull(comments.interstitialAd);
        assertEquals(0, count("GAdCount3"));

        CreateUserActivity create = start(CreateUserActivity.class);
        create.profileImage.performClick();
        assertEquals("circleImageView", create.lastClickedButton);
        idle();
        assertNull(create.interstitialAd);
        assertEquals(0, count("GAdCount2"));
        assertEquals(CropImageActivity.class.getName(), started(create));

        GoLiveActivity live = start(GoLiveActivity.class);
        live.nextButton.performClick();
        idle();
        assertNull(live.interstitialAd);
        assertEquals(0, count("GAdCount4"));
        assertEquals(MainActivity.class.getName(), started(live));
    }

    @Test
    public void countersBelowTheirThresholdLoadNoInterstitial() {
        // These are one below the loading values for go live and create user, and comments and
        // main have no counter at all. Main's click then moves its counter to 2 and opens the
        // cropper straight away, as no ad was loaded.
        Paper.book().write("GAdCount4", 2);
        Paper.book().write("GAdCount2", 3);
        MainActivity main = start(MainActivity.class);
        assertNull(main.interstitialAd);
        main.changePicText.performClick();
        assertEquals(2, count("GAdCount1"));
        assertEquals(CropImageActivity.class.getName(), started(main));
        assertNull(start(CustomCommentsActivity.class).interstitialAd);
        assertNull(start(CreateUserActivity.class).interstitialAd);
        assertNull(start(GoLiveActivity.class).interstitialAd);
    }

    @Test
    public void rewardedAdPaysOutThenGoesLiveAndLoadsTheNext() {
        MainActivity main = start(MainActivity.class);
        RewardedAd first = main.rewardedAd;
        assertNotNull(first);
        main.usernameLayout.getEditText().setText("me");
        main.viewCountLayout.getEditText().setText("500");
        // Going live needs a username and a view count; the click shows the ads dialog, and
        // tapping its card shows the rewarded ad.
        main.goLiveButton.performClick();
        idle();
        assertTrue(main.adsDialog.isShowing());
        main.adsCard.performClick();
        idle();
        // After the reward, one paid event is counted, a fresh RewardedAd replaces the used one,
        // and GoLive starts.
        assertEquals(1, main.paidEventCount);
        assertNotNull(main.rewardedAd);
        assertNotSame(first, main.rewardedAd);
        assertEquals(GoLiveActivity.class.getName(), started(main));
    }

    @Test
    public void nativeAdsFillTheirTemplates() {
        MainActivity main = start(MainActivity.class);
        assertShows(main.nativeAd);
        // Two back presses bring up the exit dialog.
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(main.exitDialog.isShowing());
        assertShows(main.exitNativeAd);
        // changeButton hides the exit native ad until a new one has loaded.
        main.changeButton.performClick();
        assertEquals(View.GONE, main.exitNativeAd.getVisibility());
        idle();
        assertShows(main.exitNativeAd);
        assertShows(start(CreateUserActivity.class).nativeAdView);
    }

    @Test
    public void proLoadsNoAds() {
        // Counters are stored alongside the flag, so the missing ads come from the flag despite
        // the stored counters.
        Paper.book().write("UnlimitedPackPurchased", "Yes");
        Paper.book().write("GAdCount1", 9);
        Paper.book().write("GAdCount2", 9);
        Paper.book().write("GAdCount3", 9);
        Paper.book().write("GAdCount4", 9);
        MainActivity main = start(MainActivity.class);
        assertNull(main.rewardedAd);
        assertNull(main.interstitialAd);
        assertEquals(View.GONE, main.nativeAd.getVisibility());
        main.onBackPressed();
        main.onBackPressed();
        main.changeButton.performClick();
        idle();
        // Even after changeButton and a wait, no exit native ad appears.
        assertEquals(View.GONE, main.exitNativeAd.getVisibility());
        CreateUserActivity create = start(CreateUserActivity.class);
        assertNull(create.interstitialAd);
        assertEquals(View.GONE, create.nativeAdView.getVisibility());
        assertNull(start(CustomCommentsActivity.class).interstitialAd);
        assertNull(start(GoLiveActivity.class).interstitialAd);
    }
}
