/*
 * Drives the splash screen through its first-run consent flow, a decline, its three external
 * links, the delayed hand-off for a returning user and the launch counter. Each test starts from
 * an empty Paper store, so a missing "UserId" key is what makes a launch a first launch. Every
 * launch builds a fresh activity and then drains the main looper. Work the activity posts without
 * a delay has therefore already run before the assertions read its dialog, widgets or started
 * intents.
 */
package com.fenvonia.talsator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import io.paperdb.Paper;

import java.io.InputStream;
import java.time.Duration;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @Before
    public void setUp() {
        Paper.init(RuntimeEnvironment.getApplication());
        // Destroying the default book drops keys left by an earlier test, so no test inherits
        // consent or a launch count.
        Paper.book().destroy();
    }

    private static SplashScreenActivity launch() {
        SplashScreenActivity a = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Idling runs only work that is already due. Delayed work, such as the returning-user
        // hand-off, has to be advanced by hand.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static String raw(int id) {
        InputStream is = RuntimeEnvironment.getApplication().getResources().openRawResource(id);
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // resource as one token. An empty resource would make next() throw NoSuchElementException.
        return new Scanner(is).useDelimiter("\\A").next();
    }

    private static Intent nextStarted(SplashScreenActivity a) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // start, or null when none is left.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void firstLaunchTermsThenGdprThenAccept() {
        SplashScreenActivity a = launch();
        assertTrue(a.termsDialog.isShowing());
        assertEquals(raw(R.raw.termc), a.termsText.getText().toString());
        assertEquals(View.GONE, a.gdprOptions.getVisibility());

        // The first accept only moves the dialog to the GDPR step. No consent key is written and
        // no activity starts yet.
        a.acceptButton.performClick();
        assertTrue(a.termsDialog.isShowing());
        assertEquals(raw(R.raw.gdpr), a.termsText.getText().toString());
        assertEquals("GDPR CONSENT", a.titleText.getText().toString());
        assertEquals(View.VISIBLE, a.gdprTitle.getVisibility());
        assertEquals(View.VISIBLE, a.gdprOptions.getVisibility());
        assertFalse(Paper.book().contains("UserId"));
        assertNull(nextStarted(a));

        // The second accept is the one that stores "Yes", closes the dialog, starts MainActivity
        // and finishes the splash screen.
        a.acceptButton.performClick();
        assertFalse(a.termsDialog.isShowing());
        assertEquals("Yes", Paper.book().read("UserId"));
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void declineFinishesAndWritesNothing() {
        SplashScreenActivity a = launch();
        a.declineButton.performClick();
        assertTrue(a.isFinishing());
        assertFalse(Paper.book().contains("UserId"));
        assertNull(nextStarted(a));
        // A second launch still shows the terms dialog, which confirms that declining left nothing
        // behind in the store.
        assertTrue(launch().termsDialog.isShowing());
    }

    @Test
    public void linksOpenBrowser() {
        SplashScreenActivity a = launch();
        View[] links = {a.privacyLink, a.termsLink, a.privacyPolicyLink};
        String[] urls = {"https://firebase.google.com/support/privacy",
                "https://notes-one.example/p/conditions.html", "https://notes-two.example/p/data-use.html"};
        // Each click is checked at once against its own URL, because every nextStarted call
        // removes one intent. The dialog stays open through all three clicks.
        for (int i = 0; i < links.length; i++) {
            links[i].performClick();
            Intent intent = nextStarted(a);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
        }
        assertTrue(a.termsDialog.isShowing());
    }

    @Test
    public void returningLaunchGoesToMainAfterTwoSeconds() {
        // Seeding UserId makes this a returning launch, which skips the dialog entirely.
        Paper.book().write("UserId", "Yes");
        SplashScreenActivity a = launch();
        assertFalse(a.termsDialog.isShowing());
        // Nothing has started at 1900 ms, but MainActivity has started by 2000 ms. So the hand-off
        // fires after a delay greater than 1900 ms and no more than 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(nextStarted(a));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void launchesCountedUntilRatingExists() {
        // RatingChecker goes 1, then 2, across two launches from an empty store. Once a Rating key
        // exists, the third launch leaves it at 2.
        launch();
        assertEquals(1, (int) Paper.book().read("RatingChecker"));
        launch();
        assertEquals(2, (int) Paper.book().read("RatingChecker"));
        Paper.book().write("Rating", "Yes");
        launch();
        assertEquals(2, (int) Paper.book().read("RatingChecker"));
    }
}
