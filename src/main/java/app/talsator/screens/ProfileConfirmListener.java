/*
 * On a click, shows the chosen viewer's picture in the owner's profile image and stores that
 * viewer's username, online flag, verified flag and picture under temporary Paper keys. It then
 * hides the selection marker and closes the owner's dialog.
 */
package app.talsator.screens;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;

import io.paperdb.Paper;

public final class ProfileConfirmListener implements View.OnClickListener {
    public final SavedViewersAdapter owner;
    public final Viewer viewer;

    public ProfileConfirmListener(SavedViewersAdapter owner, Viewer viewer) {
        this.owner = owner;
        this.viewer = viewer;
    }

    @Override
    public final void onClick(View v) {
        // Online viewers hold a picture Glide can load directly. Offline viewers hold a file name
        // in ViewersProfilePic, or the literal string "null", which leaves the image unchanged.
        if (viewer.online.equals("Yes")) {
            Glide.with(owner.context).load(viewer.profilePic).into(owner.profileImage);
        } else {
            if (!viewer.profilePic.equals("null")) {
                ProfilePicLoader loader = new ProfilePicLoader(owner.context);
                loader.fileName = viewer.profilePic;
                loader.folder = "ViewersProfilePic";
                Bitmap bmp = loader.loadBitmap();

                owner.profileImage.setImageBitmap(bmp);
            }
        }
        Paper.book().write("UserNameTamp", viewer.username);
        Paper.book().write("OnlineTemp", viewer.online);
        Paper.book().write("VerifyTemp", viewer.verified);
        Paper.book().write("ProfilePicTem", viewer.profilePic);
        owner.selectedImage.setVisibility(View.INVISIBLE);
        owner.dialog.dismiss();
    }
}
