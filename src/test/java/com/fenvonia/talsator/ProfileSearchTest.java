/*
 * Tests the viewer-creation screen's profile search against PhotoServiceServer: several matches, a
 * search that still yields one row, a name found nowhere, and the free-search limit. Results
 * arrive asynchronously, so await alternates draining the main looper with real sleeps until a
 * condition holds. A list counts as loaded only when it has the expected row count and every row
 * hides its R.id.bjbhjvhcgcgxgtx view. Picking a result stores picUrl and isOnline in Paper, and
 * submitting moves them into a Viewer saved under ViewersData.
 */
package com.fenvonia.talsator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import app.talsator.screens.Viewer;
import io.paperdb.Paper;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import photoservice.PhotoServiceServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileSearchTest {

    @Before
    public void setUp() throws Exception {
        // The server is started before any screen is built, so the first search can reach it.
        PhotoServiceServer.start();
        Networks.name();
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().destroy();
    }

    private static CreateUserActivity open() {
        CreateUserActivity a = Robolectric.buildActivity(CreateUserActivity.class).setup().get();
        assertTrue(a.isInternetAvailable());
        return a;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline uses wall-clock time because server replies do not follow the looper clock.
        // After 5000 ms the assertion fails the test.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            // The condition is checked right after each drain, so work posted by a reply is
            // already visible.
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private static View view(CreateUserActivity a, int row, int id) {
        return a.resultsList.getChildAt(row).findViewById(id);
    }

    private static String text(CreateUserActivity a, int row) {
        return ((TextView) view(a, row, R.id.usernamsdeview2)).getText().toString();
    }

    private static boolean loaded(CreateUserActivity a, int rows) {
        if (a.resultsList.getChildCount() != rows) return false;
        for (int i = 0; i < rows; i++) {
            if (view(a, i, R.id.bjbhjvhcgcgxgtx).getVisibility() != View.INVISIBLE) return false;
        }
        return true;
    }

    @Test
    public void searchWithSeveralMatchesThenPickAndSave() throws Exception {
        CreateUserActivity a = open();
        a.searchView.setQuery("maya", true);
        // The first search uses up the free allowance, and FreeLimit becomes "yes".
        assertEquals("yes", Paper.book().read("FreeLimit"));
        await(() -> loaded(a, 2));
        assertEquals(View.INVISIBLE, a.searchProgressBar.getVisibility());
        assertEquals("maya.rivers", text(a, 0));
        assertEquals("mayank_travels", text(a, 1));
        // Only the first match shows its R.id.nbffcvsdsdggfdd2 view.
        assertEquals(View.VISIBLE, view(a, 0, R.id.nbffcvsdsdggfdd2).getVisibility());
        assertEquals(View.GONE, view(a, 1, R.id.nbffcvsdsdggfdd2).getVisibility());

        // Picking a row fills the form with that username, a checked verify box that can no longer
        // be clicked, and an image. It also hides the camera icon and the results list.
        a.resultsList.getChildAt(0).performClick();
        await(() -> Paper.book().contains("picUrl"));
        String picUrl = Paper.book().read("picUrl");
        assertTrue(picUrl.endsWith("/pictures/maya.rivers.png"));
        assertEquals("Yes", Paper.book().read("isOnline"));
        assertEquals("maya.rivers", a.usernameLayout.getEditText().getText().toString());
        assertTrue(a.verifyCheckBox.isChecked());
        assertFalse(a.verifyCheckBox.isClickable());
        assertNotNull(a.profileImage.getDrawable());
        assertEquals(View.GONE, a.cameraIcon.getVisibility());
        assertEquals(View.GONE, a.resultsList.getVisibility());

        a.submitButton.performClick();
        // 5 ms of looper time lets submit's save run before ViewersData is read. isOnline is
        // removed once it has been copied into the Viewer.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5));
        Viewer v = ((List<Viewer>) Paper.book().read("ViewersData")).get(0);
        assertEquals(picUrl, v.profilePic);
        assertEquals("maya.rivers", v.username);
        assertEquals("true", v.verified);
        assertEquals("Yes", v.online);
        assertFalse(Paper.book().contains("isOnline"));
        assertEquals(CustomCommentsActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedSearchFallsBackToProfilePage() throws Exception {
        CreateUserActivity a = open();
        a.searchView.setQuery("quiet_owl", true);
        // A search for quiet_owl still ends with exactly one row carrying that name, and the
        // progress bar is hidden.
        await(() -> loaded(a, 1));
        assertEquals("quiet_owl", text(a, 0));
        assertEquals(View.INVISIBLE, a.searchProgressBar.getVisibility());
    }

    @Test
    public void nameFoundNowhereShowsToast() throws Exception {
        CreateUserActivity a = open();
        a.searchView.setQuery("no_such_viewer", true);
        // Waits for the timeout toast. The list is never given an adapter.
        await(() -> "TimeOut: try after sometimes!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, a.searchProgressBar.getVisibility());
        assertNull(a.resultsList.getAdapter());
    }

    @Test
    public void laterSearchesNeedPro() throws Exception {
        // With FreeLimit already set, the search does not run. The buy dialog and the PRO toast
        // appear, and the progress bar stays hidden.
        Paper.book().write("FreeLimit", "yes");
        CreateUserActivity a = open();
        a.searchView.setQuery("lena", true);
        assertSame(a.buyDialog, ShadowDialog.getLatestDialog());
        assertTrue(a.buyDialog.isShowing());
        assertEquals("Get PRO licence for more searches!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, a.searchProgressBar.getVisibility());

        a.buyDialog.dismiss();
        // Setting isPro by hand lets the same query run, and no buy dialog appears.
        a.isPro = true;
        a.searchView.setQuery("lena", true);
        await(() -> loaded(a, 1));
        assertFalse(a.buyDialog.isShowing());

        // A new screen opened after UnlimitedPackPurchased is stored can search freely, so the
        // stored flag grants PRO when the screen opens.
        Paper.book().write("UnlimitedPackPurchased", "Yes");
        CreateUserActivity b = open();
        b.searchView.setQuery("tom", true);
        await(() -> loaded(b, 1));
        assertFalse(b.buyDialog.isShowing());
    }
}
