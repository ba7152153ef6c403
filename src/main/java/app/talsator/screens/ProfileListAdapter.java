/*
 * RecyclerView adapter that shows each Comment as a row with an avatar, an optional verified
 * badge, the user name and the comment text. The avatar source is chosen in order: a drawable
 * resource when imageRes is nonzero, a Glide load of picture when online is "Yes", or else a
 * bitmap read by ProfilePicLoader from the ViewersProfilePic folder, unless picture is the string
 * "null". ProfileViewHolder looks up each row's views once.
 */
package app.talsator.screens;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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

public final class ProfileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * The caller's list is kept by reference, so getItemCount reads its current size.
     */
    public final ArrayList<Comment> items;

    public ProfileListAdapter(Context context, ArrayList<Comment> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder d(RecyclerView parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_item, parent, false);
        return new ProfileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProfileViewHolder imageHolder = (ProfileViewHolder) viewHolder;
        // Rows are never reused. This matters because binding only ever shows the badge and never
        // hides it again.
        imageHolder.setIsRecyclable(false);
        Paper.init(context);
        Comment viewer = items.get(position);

        // Example: a comment with imageRes 0, online "No" and picture "a.png" reaches the third
        // branch. With picture equal to the string "null", no branch sets the avatar and the
        // layout's default stays.
        if (viewer.imageRes != 0) {
            Drawable resource = context.getResources().getDrawable(viewer.imageRes);
            imageHolder.avatar.setImageDrawable(resource);
        } else if (viewer.online.equals("Yes")) {
            Glide.with(context).load(viewer.picture).into(imageHolder.avatar);
        } else if (!viewer.picture.equals("null")) {
            ProfilePicLoader loader = new ProfilePicLoader(context);
            loader.fileName = viewer.picture;
            // The folder name selects where ProfilePicLoader looks for the file named by picture.
            loader.folder = "ViewersProfilePic";
            Bitmap bmp = loader.loadBitmap();
            imageHolder.avatar.setImageBitmap(bmp);
        }

        // Only the exact string "true" shows the badge. Any other value leaves the row's default
        // visibility.
        if (viewer.verified.equals("true")) {
            imageHolder.verifiedBadge.setVisibility(View.VISIBLE);
        }

        imageHolder.titleText.setText(viewer.userName);
        imageHolder.subtitleText.setText(viewer.text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ProfileViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public ImageView verifiedBadge;
        public TextView titleText, subtitleText;

        public ProfileViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.mkbhvyctdtdtfyf);
            verifiedBadge = view.findViewById(R.id.dcdkcdjdbvjdvbjd);
            titleText = view.findViewById(R.id.cmxkcnxxbjvbjxvb);
            subtitleText = view.findViewById(R.id.xnxjcnscsbcjsbsjvb);
        }
    }
}
