/*
 * Removes one saved viewer on click and deletes the stored picture file of an offline viewer. It
 * then writes the shortened list to the Paper store under ViewersData. When the list becomes
 * empty, it instead deletes that key, shows the empty message and shrinks the list view.
 */
package app.talsator.screens;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import io.paperdb.Paper;

import java.io.File;

public final class ViewerDeleteListener implements View.OnClickListener {
    public final SavedViewersAdapter owner;
    public final int position;
    public final Viewer viewer;

    public ViewerDeleteListener(SavedViewersAdapter owner, int position, Viewer viewer) {
        this.owner = owner;
        this.position = position;
        this.viewer = viewer;
    }

    @Override
    public final void onClick(View v) {

        // Removal goes by the captured position rather than by viewer, so whatever entry sits at
        // that index now is the one removed.
        owner.viewers.remove(position);
        owner.mObservable.notifyChanged();
        // Only offline viewers own a local file; the string "null" marks a viewer without a
        // picture.
        if (viewer.online.equals("No") && !viewer.profilePic.equals("null")) {
            String filename = viewer.profilePic;

            File directory = owner.context.getDir("ViewersProfilePic", Context.MODE_PRIVATE);

            if (!directory.exists()) {
                boolean result = directory.mkdirs();
                if (!result) {
                    Log.e("ImageSaver", "Error creating directory " + directory);
                }
            }

            File picFile = new File(directory, filename);

            // The boolean result of delete is ignored, so a file that is already gone changes
            // nothing.
            picFile.delete();
        }
        if (owner.viewers.isEmpty()) {
            owner.noViewersText.setVisibility(View.VISIBLE);
            // Converts 200 dp to pixels; at a density of 2.0 the list gets a height of 400 px.
            final float scale = owner.context.getResources().getDisplayMetrics().density;
            int pixels = (int) (scale * 200.0F);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, pixels);
            owner.recyclerView.setLayoutParams(layoutParams);
            // The key is removed instead of storing an empty list.
            Paper.book().delete("ViewersData");
        } else {
            Paper.book().write("ViewersData", owner.viewers);


        }
    }
}
