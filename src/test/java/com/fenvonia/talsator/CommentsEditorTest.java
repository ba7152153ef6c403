/*
 * Robolectric checks of the comment and viewer editors. Comments and viewers are lists stored in
 * Paper under CommentsData and ViewersData. A profile picture is a file in the app's
 * ViewersProfilePic directory named by the record's picture field, and the string "null" means
 * none. CreateUserActivity crops a picture, saves a viewer and returns to CustomCommentsActivity
 * with OpenDialog=Yes, which opens the viewer dialog; a viewer picked there becomes the author of
 * submitted comments. Helpers seed lists, read names back in stored order, fetch rows and write
 * solid red PNGs.
 */
package com.fenvonia.talsator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.*;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;

import androidx.recyclerview.widget.RecyclerView;

import app.talsator.screens.*;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import io.paperdb.Paper;

import java.io.*;
import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class CommentsEditorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Wipes Paper storage so each test starts with no comments or viewers.
     */
    @Before
    public void setUp() {
        Paper.init(app);
        Paper.book().destroy();
        shadowOf(app).grantPermissions(CustomCommentsActivity.REQUIRED_PERMISSIONS);
        Networks.name();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The short idle lets posted work run before the test reads any views.
     */
    private static CustomCommentsActivity comments(Intent intent) {
        CustomCommentsActivity a = Robolectric.buildActivity(CustomCommentsActivity.class, intent).setup().get();
        idle(20);
        return a;
    }

    private static CreateUserActivity createUser() {
        CreateUserActivity c = Robolectric.buildActivity(CreateUserActivity.class).setup().get();
        idle(20);
        return c;
    }

    /**
     * Only the first comment gets picture p1 and verified true, while the rest use "null" and
     * false, so only row 0 can have an avatar and a badge.
     */
    private static void seedComments(int count) {
        ArrayList<Comment> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new Comment(i == 0 ? "p1" : "null", 0, "c" + i, "hi c" + i, String.valueOf(i == 0), "No"));
        }
        Paper.book().write("CommentsData", list);
    }

    /**
     * Maps each stored item to its name field, whether it is a Comment or a Viewer; the key must
     * exist, as a missing one reads as null.
     */
    private static List<String> saved(String key) {
        List<String> out = new ArrayList<>();
        for (Object o : Paper.book().<List<?>>read(key)) {
            out.add(o instanceof Comment ? ((Comment) o).userName : ((Viewer) o).username);
        }
        return out;
    }

    /**
     * Indexes visible children, not adapter positions, so it matches the data index only while the
     * list isn't scrolled.
     */
    private static CommentsAdapter.CommentViewHolder row(CustomCommentsActivity a, int i) {
        return (CommentsAdapter.CommentViewHolder) a.commentsRecycler.getChildViewHolder(a.commentsRecycler.getChildAt(i));
    }

    /**
     * Writes a w-by-h solid red PNG, so size and colour can be checked after decoding, resizing or
     * cropping.
     */
    private static File png(File file, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Robolectric's MediaStore shadow answers a blank 100x100 bitmap; this one reads the picture. */
    @Implements(MediaStore.Images.Media.class)
    public static class ReadingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri uri) throws IOException {
            // Reads the bytes the Uri points to, so code running under this shadow gets the real
            // pixels and size.
            try (InputStream in = cr.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Test
    public void listsCommentsAndRemovesThem() throws Exception {
        // A 20x20 file named p1 gives row 0's avatar a real bitmap.
        png(new File(app.getDir("ViewersProfilePic", 0), "p1"), 20, 20);
        seedComments(3);
        CustomCommentsActivity a = comments(new Intent());

        assertEquals(3, a.commentsRecycler.getChildCount());
        assertEquals("c0", row(a, 0).titleText.getText().toString());
        assertEquals("hi c0", row(a, 0).subtitleText.getText().toString());
        assertTrue(row(a, 0).avatar.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, row(a, 0).badge.getVisibility());
        assertNotEquals(View.VISIBLE, row(a, 1).badge.getVisibility());

        // After c1 is removed, index 1 holds c2, so the second click removes c2.
        row(a, 1).removeButton.performClick();
        assertEquals(Arrays.asList("c0", "c2"), saved("CommentsData"));
        row(a, 1).removeButton.performClick();
        assertEquals(Arrays.asList("c0"), saved("CommentsData"));
        // Removing the last comment deletes the key rather than saving an empty list.
        row(a, 0).removeButton.performClick();
        assertEquals(0, a.commentsRecycler.getChildCount());
        assertFalse(Paper.book().contains("CommentsData"));
    }

    @Test
    public void addsCommentAsChosenViewer() {
        // Fourteen seeded comments plus one new one make fifteen rows, enough to overflow the
        // screen, so the checks below show the list scrolled to the new last row.
        seedComments(14);
        Paper.book().write("ViewersData", new ArrayList<>(Arrays.asList(new Viewer("null", "zed", "true", "No"))));
        CustomCommentsActivity a = comments(new Intent());

        // Whitespace-only input keeps submit disabled.
        a.commentInput.setText("   ");
        assertFalse(a.submitButton.isEnabled());
        a.commentInput.setText("wow");
        assertTrue(a.submitButton.isEnabled());
        // Without a chosen viewer, submit shows a toast and nothing is saved, even after the wait.
        a.submitButton.performClick();
        assertEquals("Please select a profile!", ShadowToast.getTextOfLatestToast());
        idle(1500);
        assertEquals(14, saved("CommentsData").size());

        a.profileImage.performClick();
        a.profilesRecycler.getChildAt(0).performClick();
        a.submitButton.performClick();
        // The progress dialog stays up until the save lands after idling 1500 ms.
        assertTrue(a.progressDialog.isShowing());
        idle(1500);
        Comment c = Paper.book().<List<Comment>>read("CommentsData").get(14);
        // The new comment takes the viewer's name, verified and online values, and with no picture
        // its picture is "null".
        assertEquals(Arrays.asList("zed", "wow", "true", "No", "null"), Arrays.asList(c.userName, c.text, c.verified, c.online, c.picture));
        assertEquals("", a.commentInput.getText().toString());
        assertFalse(a.progressDialog.isShowing());
        RecyclerView list = a.commentsRecycler;
        assertEquals(15, list.getChildCount());
        View last = list.getChildAt(14);
        assertTrue(last.getTop() >= 0 && last.getBottom() <= list.getHeight() && last.getHeight() > 0);
        assertTrue(list.getChildAt(0).getTop() < 0);
    }

    @Test
    public void dragReordersAndSaves() {
        seedComments(3);
        CustomCommentsActivity a = comments(new Intent());
        RecyclerView list = a.commentsRecycler;
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertTrue(first.getHeight() > 0 && second.getTop() >= first.getBottom());

        // Worked example: with rows 100 px tall starting at top 0, y = 50 and to = 175, so the
        // five moves go through 75, 100, 125, 150 and 175.
        float x = first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling past the long-press timeout starts the drag before any move arrives.
        idle(ViewConfiguration.getLongPressTimeout() + 50);
        float to = second.getTop() + second.getHeight() * 0.75f;
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + (to - y) * i / 5, 0));
        }
        // Moves alone save nothing; the new order is written on release.
        assertEquals(Arrays.asList("c0", "c1", "c2"), saved("CommentsData"));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));
        idle(20);

        assertEquals(Arrays.asList("c1", "c0", "c2"), saved("CommentsData"));
        assertEquals("c1", row(a, 0).titleText.getText().toString());
        assertEquals("c0", row(a, 1).titleText.getText().toString());
        // The dragged row's translation is back to 0 after the drop.
        assertEquals(0f, list.getChildAt(1).getTranslationY(), 0f);
    }

    @Test
    public void viewerDialogPicksDeletesAndCreates() throws Exception {
        File pic = png(new File(app.getDir("ViewersProfilePic", 0), "v1"), 30, 30);
        // una has a picture file and is verified, while dee has neither.
        Paper.book().write("ViewersData", new ArrayList<>(Arrays.asList(
                new Viewer("v1", "una", "true", "No"), new Viewer("null", "dee", "false", "No"))));
        CustomCommentsActivity a = comments(new Intent());
        assertFalse(a.profileDialog.isShowing());

        a.profileImage.performClick();
        idle(20);
        assertTrue(a.profileDialog.isShowing());
        RecyclerView viewers = a.profilesRecycler;
        assertEquals(2, viewers.getChildCount());
        // Child 1 starting at or after child 0's right edge shows that the viewers are laid out
        // horizontally.
        assertTrue(viewers.getChildAt(1).getLeft() >= viewers.getChildAt(0).getRight());
        SavedViewersAdapter.ViewHolder una = (SavedViewersAdapter.ViewHolder) viewers.getChildViewHolder(viewers.getChildAt(0));
        assertEquals("una", una.usernameView.getText().toString());
        assertEquals(View.VISIBLE, una.verifiedIcon.getVisibility());

        // Picking a viewer closes the dialog, shows its picture, hides selectedImage and stores
        // the choice in four temp keys.
        una.itemView.performClick();
        assertFalse(a.profileDialog.isShowing());
        assertTrue(a.profileImage.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.INVISIBLE, a.selectedImage.getVisibility());
        assertEquals(Arrays.asList("una", "No", "true", "v1"), Arrays.asList(Paper.book().read("UserNameTamp"),
                Paper.book().read("OnlineTemp"), Paper.book().read("VerifyTemp"), Paper.book().read("ProfilePicTem")));

        a.profileImage.performClick();
        // Deleting una removes both its entry and its picture file; deleting the last viewer
        // removes the key and shows noViewersText.
        una.deleteButton.performClick();
        assertFalse(pic.exists());
        assertEquals(Arrays.asList("dee"), saved("ViewersData"));
        assertNotEquals(View.VISIBLE, a.noViewersText.getVisibility());
        ((SavedViewersAdapter.ViewHolder) viewers.getChildViewHolder(viewers.getChildAt(0))).deleteButton.performClick();
        assertEquals(View.VISIBLE, a.noViewersText.getVisibility());
        assertFalse(Paper.book().contains("ViewersData"));

        // OK opens CreateUserActivity and finishes this screen.
        a.okButton.performClick();
        idle(10);
        assertFalse(a.profileDialog.isShowing());
        assertEquals(CreateUserActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // The extra must be exactly "Yes"; "yes" leaves the dialog closed.
        assertTrue(comments(new Intent().putExtra("OpenDialog", "Yes")).profileDialog.isShowing());
        assertFalse(comments(new Intent().putExtra("OpenDialog", "yes")).profileDialog.isShowing());
    }

    @Test
    @Config(shadows = {ReadingMedia.class, HomeAndLiveTest.FileImageDecoder.class})
    public void createsViewerWithCroppedPicture() throws Exception {
        Paper.book().write("ViewersData", new ArrayList<>(Arrays.asList(new Viewer("null", "old", "false", "No"))));
        CreateUserActivity c = createUser();
        c.profileImage.performClick();
        ShadowActivity.IntentForResult crop = shadowOf(c).getNextStartedActivityForResult();
        // CreateUserActivity starts the cropper for a result, and the cropper's result is later
        // fed back through this request.
        assertEquals(203, crop.requestCode);

        // The cropper first asks for a source picture; answering with a 300x200 PNG makes it
        // finish with the cropped result, which is passed back to CreateUserActivity.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        Intent pick = shadowOf(cropper).getNextStartedActivity();
        Uri source = Uri.fromFile(png(new File(app.getCacheDir(), "src.png"), 300, 200));
        shadowOf(cropper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(source));
        assertTrue(cropper.isFinishing());
        shadowOf(c).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertEquals(View.GONE, c.cameraIcon.getVisibility());
        assertEquals(200, c.profileBitmap.getWidth());

        c.usernameLayout.getEditText().setText("newbie");
        c.verifyCheckBox.setChecked(true);
        c.submitButton.performClick();
        idle(20);
        List<Viewer> viewers = Paper.book().read("ViewersData");
        assertEquals(2, viewers.size());
        Viewer v = viewers.get(1);
        assertEquals(Arrays.asList("newbie", "true", "No"), Arrays.asList(v.username, v.verified, v.online));
        // DeleteProfilePic lists the new picture's file name.
        assertEquals(Arrays.asList(v.profilePic), Paper.book().read("DeleteProfilePic"));
        Bitmap saved = BitmapFactory.decodeFile(new File(app.getDir("ViewersProfilePic", 0), v.profilePic).getPath());
        // The file saved for the viewer is 100x100 and red at its centre, though the cropped
        // bitmap was 200 wide.
        assertEquals(Arrays.asList(100, 100, Color.RED), Arrays.asList(saved.getWidth(), saved.getHeight(), saved.getPixel(50, 50)));
        Intent back = shadowOf(c).getNextStartedActivity();
        assertEquals(CustomCommentsActivity.class.getName(), back.getComponent().getClassName());
        // Returning with OpenDialog=Yes makes the next comments screen open the viewer dialog,
        // which then lists both viewers.
        assertEquals("Yes", back.getStringExtra("OpenDialog"));
        assertTrue(c.isFinishing());

        CustomCommentsActivity a = comments(back);
        assertTrue(a.profileDialog.isShowing());
        assertEquals(2, a.profilesRecycler.getChildCount());
    }

    @Test
    public void createUserChecksNameAndReturnsOnBackOrCancel() {
        CreateUserActivity d = createUser();
        d.profileImage.performClick();
        // Cancelling the picture pick restarts CreateUserActivity and finishes the current one.
        shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(CreateUserActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        assertTrue(d.isFinishing());

        CreateUserActivity c = createUser();
        // A blank name and a 51-character name are rejected with these errors and nothing is
        // saved; 50 characters is accepted, so 50 is the maximum.
        String[] names = {"  ", "x".repeat(51)};
        String[] errors = {"Username can't be empty", "Username too long"};
        for (int i = 0; i < 2; i++) {
            c.usernameLayout.getEditText().setText(names[i]);
            c.submitButton.performClick();
            idle(20);
            assertEquals(errors[i], String.valueOf(c.usernameLayout.getEditText().getError()));
            assertTrue(c.submitButton.isClickable());
            assertFalse(c.progressDialog.isShowing());
            assertFalse(Paper.book().contains("ViewersData"));
        }
        c.usernameLayout.getEditText().setText("x".repeat(50));
        c.submitButton.performClick();
        idle(20);
        assertNull(c.usernameLayout.getEditText().getError());
        assertEquals(Arrays.asList("x".repeat(50)), saved("ViewersData"));
        // Without a picture, the viewer stores "null" and no DeleteProfilePic key is written.
        assertEquals("null", Paper.book().<List<Viewer>>read("ViewersData").get(0).profilePic);
        assertFalse(Paper.book().contains("DeleteProfilePic"));
        assertNotNull(shadowOf(c).getNextStartedActivity());

        CreateUserActivity b = createUser();
        // Back, after a 200 ms idle, starts a screen with OpenDialog=Yes and finishes this one.
        b.onBackPressed();
        idle(200);
        assertEquals("Yes", shadowOf(b).getNextStartedActivity().getStringExtra("OpenDialog"));
        assertTrue(b.isFinishing());
    }
}
