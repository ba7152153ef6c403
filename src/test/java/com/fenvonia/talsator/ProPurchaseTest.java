/*
 * Runs the lifetime PRO purchase from the home screen and from the viewer-creation screen. An
 * approved purchase stores UnlimitedPackPurchased, and later home launches read that key to show
 * the green badge without creating a billing client. Unpaid and pending purchases must leave every
 * PRO marker unset. Tests expecting PRO call a_2.approveNextPurchase() before buying, the pending
 * test calls a_2.makeNextPurchasePending(), and the unpaid test calls neither.
 */
package com.fenvonia.talsator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.android.billingclient.api.a_2;
import io.paperdb.Paper;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProPurchaseTest {
    /**
     * This toast appears only after an approved purchase. The negative tests check that it is
     * absent.
     */
    private static final String DONE = "Purchased is done of Lifetime Pro access";

    @Before
    public void setUp() {
        Networks.name();
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().destroy();
    }

    @After
    public void resetStore() throws Exception {
        // The static approveNext and pendingNext booleans on a_2 are set back to false by
        // reflection, so a flag armed in one test never reaches the next.
        for (String name : new String[] {"approveNext", "pendingNext"}) {
            Field f = a_2.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setBoolean(null, false);
        }
    }

    private static MainActivity home() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // Confirms that the named networks count as available before any purchase is tried.
        assertTrue(a.isNetworkAvailable());
        return a;
    }

    private static void buy(MainActivity a) {
        a.proImage.performClick();
        // Tapping the PRO image opens buySubscriptionDialog at $4.99. The gpay button closes it,
        // and draining the looper runs whatever the purchase posted before the assertions.
        assertSame(a.buySubscriptionDialog, ShadowDialog.getLatestDialog());
        assertTrue(a.buySubscriptionDialog.isShowing());
        assertEquals("$4.99", a.buyTextView.getText().toString());
        assertEquals(View.VISIBLE, a.buyLayout.getVisibility());
        a.gpayButton.performClick();
        assertFalse(a.buySubscriptionDialog.isShowing());
        shadowOf(getMainLooper()).idle();
    }

    private static CreateUserActivity createViewer() {
        // A FreeLimit of "yes" makes the next search need PRO, so the search in buy() opens the
        // buy dialog instead of searching.
        Paper.book().write("FreeLimit", "yes");
        CreateUserActivity a = Robolectric.buildActivity(CreateUserActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    private static void buy(CreateUserActivity a) {
        a.searchView.setQuery("maya", true);
        assertTrue(a.buyDialog.isShowing());
        assertEquals("$4.99", a.dialogText.getText().toString());
        a.gpayButton.performClick();
        assertFalse(a.buyDialog.isShowing());
        shadowOf(getMainLooper()).idle();
    }

    private static boolean green(MainActivity a) {
        // The check compares the resource the badge drawable came from; only progreen counts as
        // PRO.
        return shadowOf(a.proImage.getDrawable()).getCreatedFromResId() == R.drawable.progreen;
    }

    @Test
    public void approvedPurchaseOnHomeMakesPro() {
        MainActivity a = home();
        a_2.approveNextPurchase();
        buy(a);
        assertEquals("Yes", Paper.book().read("UnlimitedPackPurchased"));
        assertTrue(green(a));
        assertTrue(a.adBlocked);
        assertEquals(DONE, ShadowToast.getTextOfLatestToast());
        // Once PRO is owned, tapping the badge only shows a congratulation toast.
        a.proImage.performClick();
        assertEquals("Congratulation You Have a PRO Licence!", ShadowToast.getTextOfLatestToast());

        // A fresh home reads the stored flag: the badge is green at once and billingClient stays
        // null.
        MainActivity again = home();
        assertTrue(green(again));
        assertNull(again.billingClient);
    }

    @Test
    public void approvedPurchaseOnCreateViewerMakesPro() {
        CreateUserActivity a = createViewer();
        a_2.approveNextPurchase();
        buy(a);
        assertEquals("Yes", Paper.book().read("UnlimitedPackPurchased"));
        assertTrue(a.isPro);
        assertEquals(DONE, ShadowToast.getTextOfLatestToast());
    }

    private static void assertNotPro(MainActivity home, CreateUserActivity create) {
        assertFalse(Paper.book().contains("UnlimitedPackPurchased"));
        assertFalse(green(home));
        assertFalse(home.adBlocked);
        assertFalse(create.isPro);
        // assertNotEquals accepts any other toast, or none at all.
        assertNotEquals(DONE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidPurchaseChangesNothing() {
        MainActivity home = home();
        buy(home);
        CreateUserActivity create = createViewer();
        buy(create);
        assertNotPro(home, create);
    }

    @Test
    public void pendingPurchaseIsNotAcknowledged() {
        MainActivity home = home();
        a_2.makeNextPurchasePending();
        buy(home);
        CreateUserActivity create = createViewer();
        a_2.makeNextPurchasePending();
        buy(create);
        assertNotPro(home, create);
    }
}
