/*
 * RecyclerView adapter for the saved-viewers dialog, over a Viewer list passed in by the caller. d
 * inflates viewers_home_item rows. onBindViewHolder fills the picture, name and verified icon,
 * gives the delete button a ViewerDeleteListener with the row's position and viewer, and gives the
 * whole row a ProfileConfirmListener with the viewer. Both listeners receive the adapter itself,
 * so they can reach its public fields; this class reads only viewers and context.
 */
package app.talsator.screens;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvonia.talsator.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import io.paperdb.Paper;

import java.util.ArrayList;

/**
 * Lists saved viewers in the dialog; rows can delete a viewer or pick it as the profile.
 */
public final class SavedViewersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    /**
     * The caller's list itself, not a copy; getItemCount and each bind read it, so changes made
     * elsewhere show on the next bind.
     */
    public ArrayList<Viewer> viewers;
    /**
     * This class never reads it, but the listeners that receive the adapter can reach it, as they
     * can the other view fields.
     */
    public Dialog dialog;
    public CircleImageView profileImage;
    public ImageView selectedImage;
    public TextView noViewersText;
    public RecyclerView recyclerView;

    public SavedViewersAdapter(Context context, ArrayList<Viewer> viewers, RecyclerView recyclerView, Dialog dialog, CircleImageView profileImage, ImageView selectedImage, TextView noViewersText) {
        this.context = context;
        this.viewers = viewers;
        this.recyclerView = recyclerView;
        this.dialog = dialog;
        this.profileImage = profileImage;
        this.selectedImage = selectedImage;
        this.noViewersText = noViewersText;

    }


    /**
     * The lint check warns about keeping the bind position; the delete listener keeps it.
     */
    @SuppressLint("RecyclerView")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        final int position = pos;
        ViewHolder viewHolder = (ViewHolder) holder;
        // A holder that is not recyclable is not returned to the shared pool, so one row's picture
        // and icon state are not carried over to a different viewer.
        viewHolder.setIsRecyclable(false);
        // Paper must be initialised before the listeners below call Paper.book().
        Paper.init(context);
        // online, profilePic and verified are compared with equals, so each must be non-null or
        // the bind throws NullPointerException.
        Viewer viewer = viewers.get(pos);
        // "Yes" means profilePic is loaded by Glide; otherwise it names a file in the private
        // ViewersProfilePic folder, and "null" means no picture.
        if (viewer.online.equals("Yes")) {
            // An online viewer's profilePic goes to Glide as it is, even when it is the string
            // "null".
            Glide.with(context).load(viewer.profilePic).into(viewHolder.profilePic);
        } else {
            if (!viewer.profilePic.equals("null")) {

                // For example, profilePic "v1.png" with online "No" is decoded by ProfilePicLoader
                // from ViewersProfilePic; with "null" the image view keeps the layout's image.
                ProfilePicLoader loader = new ProfilePicLoader(context);
                loader.fileName = viewer.profilePic;
                loader.folder = "ViewersProfilePic";
                Bitmap bmp = loader.loadBitmap();

                viewHolder.profilePic.setImageBitmap(bmp);
            }

        }
        viewHolder.usernameView.setText(viewer.username);

        // The icon is only ever made visible here, never hidden again when the holder is rebound.
        if (viewer.verified.equals("true")) {
            viewHolder.verifiedIcon.setVisibility(View.VISIBLE);
        }
        // The listener keeps the position from bind time, so it matches the row only until the
        // list changes and the rows are rebound.
        viewHolder.deleteButton.setOnClickListener(new ViewerDeleteListener(this, position, viewer));
        // A click anywhere else on the row goes to this listener, which gets the Viewer object
        // rather than a position.
        viewHolder.itemView.setOnClickListener(new ProfileConfirmListener(this, viewer));

    }

    @Override
    public final int getItemCount() {
        // Reads the live list size, so the count follows any change to viewers.
        return viewers.size();
    }


    @Override
    public final RecyclerView.ViewHolder d(RecyclerView parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.viewers_home_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the four views of one viewers_home_item row once, when the holder is created.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView profilePic;
        public TextView usernameView;
        public ImageView verifiedIcon;

        public ImageView deleteButton;


        public ViewHolder(View itemView) {
            super(itemView);
            profilePic = itemView.findViewById(R.id.profile_pic_home_viewers2);
            usernameView = itemView.findViewById(R.id.usernameview2);
            verifiedIcon = itemView.findViewById(R.id.nbffcvggfdd2);
            deleteButton = itemView.findViewById(R.id.delete_btn);

        }
    }
}
