/*
 * Robolectric tests of MainActivity's rate-us dialog and update prompt, checked through what the
 * activity stores in the Paper book and which activities it starts. Each test begins with an empty
 * book and only Wi-Fi connected. It launches the activity through start(), which runs the main
 * looper so posted work has finished, and reads started intents through started(), which drains
 * the queue it searches. The rating state lives under the keys RatingChecker and Rating. The
 * system property stub.update.available switches the update case on and is cleared after every
 * test.
 */
package com.fenvonia.talsator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import app.talsator.screens.UpdateInfoListener;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import io.paperdb.Paper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RatingAndUpdateTest {

    private static final String STORE = "market://details?id=com.fenvonia.talsator";

    @Before
    public void setUp() {
        Paper.init(RuntimeEnvironment.getApplication());
        // Destroying the book right after init drops keys left by earlier tests, so every test
        // starts with no RatingChecker and no Rating.
        Paper.book().destroy();
        network(true);
    }

    private static void network(boolean wifiConnected) {
        ConnectivityManager cm = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        String[] names = {"MOBILE", "WIFI"};
        for (int type = 0; type < 2; type++) {
            // Mobile (type 0) is never connected, and Wi-Fi (type 1) is connected only when
            // wifiConnected is true; both are reported as available.
            boolean on = type == ConnectivityManager.TYPE_WIFI && wifiConnected;
            NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, on);
            // The name is set by reflection so that getTypeName gives MOBILE or WIFI for each
            // type.
            ReflectionHelpers.setField(info, "mTypeName", names[type]);
            shadowOf(cm).setNetworkInfo(type, info);
        }
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.update.available");
    }

    private static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running the queued main-thread tasks lets work posted during creation finish before the
        // test inspects the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static Intent started(String className, String data) {
        Intent i;
        // Every intent taken off the queue is consumed, whether it matches or not, so a later call
        // sees only intents started after this one; null means the queue ran dry. Since && binds
        // tighter than ||, started(null, STORE) matches by data alone.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (className != null && i.getComponent() != null && className.equals(i.getComponent().getClassName())
                    || data != null && data.equals(i.getDataString())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void rateStoresRatingAndStopsDialog() {
        Paper.book().write("RatingChecker", 3);
        MainActivity a = start();
        assertTrue(a.isNetworkAvailable());
        assertTrue(a.rateUsDialog.isShowing());

        a.rateButtonLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.rateUsDialog.isShowing());
        assertNotNull(a.reviewInfo);
        Intent flow = started(PlayCoreDialogWrapperActivity.class.getName(), null);
        assertNotNull(flow);
        // The review flow has started, but Rating is written only after the flow's activity
        // finishes.
        assertFalse(Paper.book().contains("Rating"));

        // Running the flow's activity, which finishes at once, and then idling the looper is what
        // turns Rating into Yes and keeps the next launch from showing the dialog.
        assertTrue(Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, flow).setup().get().isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Yes", Paper.book().read("Rating"));
        assertFalse(start().rateUsDialog.isShowing());
    }

    @Test
    public void dialogOnlyFromThirdLaunchWithoutRating() {
        assertFalse(start().rateUsDialog.isShowing());
        Paper.book().write("RatingChecker", 2);
        assertFalse(start().rateUsDialog.isShowing());
        Paper.book().write("RatingChecker", 4);
        assertTrue(start().rateUsDialog.isShowing());
        Paper.book().write("Rating", "Yes");
        assertFalse(start().rateUsDialog.isShowing());
    }

    @Test
    public void cancelResetsCount() {
        Paper.book().write("RatingChecker", 5);
        MainActivity a = start();
        // A back press cancels the dialog; the count is then expected to drop back to 1, with no
        // Rating written.
        a.rateUsDialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.rateUsDialog.isShowing());
        assertEquals(1, (int) Paper.book().read("RatingChecker"));
        assertFalse(Paper.book().contains("Rating"));
    }

    @Test
    public void updateAvailableStartsFlow() {
        System.setProperty("stub.update.available", "true");
        start();
        Intent flow = started(null, STORE);
        assertNotNull(flow);
        assertEquals(Intent.ACTION_VIEW, flow.getAction());
    }

    @Test
    public void noUpdateOrNoConnectionStartsNothing() {
        MainActivity a = start();
        assertNull(started(null, STORE));
        new UpdateInfoListener(a, new d7.b_2(a)).a(new d7.a_2(3, new Intent(Intent.ACTION_VIEW, Uri.parse(STORE))));
        assertNull(started(null, STORE));

        System.setProperty("stub.update.available", "true");
        network(false);
        // With the update flag on but no connected network, isNetworkAvailable is false and no
        // store intent may start.
        assertFalse(start().isNetworkAvailable());
        assertNull(started(null, STORE));
    }
}
