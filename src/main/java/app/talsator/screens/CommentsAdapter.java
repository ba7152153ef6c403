/*
 * RecyclerView adapter over a list of Comment objects that it shares with
 * CommentRemoveClickListener: the listener edits items and notifies, and the adapter rebinds from
 * the same list. d inflates custom_profile_item rows into CommentViewHolder. onBindViewHolder
 * fills the avatar, badge, name and text, and wires the remove button to the row's position. The
 * list is the caller's own object, so changes made by either side are visible to the other.
 */
package app.talsator.screens;

import android.annotation.SuppressLint;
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
 * Editable list of saved comments. Each row has a button that removes it.
 */
public final class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * This is the list passed in, not a copy, and getItemCount and every bind read it live.
     */
    public final ArrayList<Comment> items;

    public CommentsAdapter(Context context, ArrayList<Comment> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder d(RecyclerView parent) {
        // The view is inflated with attachToRoot false, because RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_profile_item, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        CommentViewHolder holder = (CommentViewHolder) viewHolder;
        // Holders are not recycled, so the only-ever-shown badge and the per-position remove
        // listener stay with their row.
        holder.setIsRecyclable(false);
        // Runs on every bind, so Paper is initialised before any remove listener created below can
        // call Paper.book().
        Paper.init(context);
        Comment comment = items.get(position);

        // online, picture and verified must be non-null. Online pictures load from a URL. Others
        // load from the local folder unless the value is the string "null".
        if (comment.online.equals("Yes")) {
            // There is no "null" check on this branch, so an online comment's picture string goes
            // to Glide as it is.
            Glide.with(context).load(comment.picture).into(holder.avatar);
        } else if (!comment.picture.equals("null")) {
            // For example, picture "abc.png" with online "No" is read through ProfilePicLoader
            // from the ViewersProfilePic folder.
            ProfilePicLoader loader = new ProfilePicLoader(context);
            loader.fileName = comment.picture;
            loader.folder = "ViewersProfilePic";
            Bitmap bmp = loader.loadBitmap();
            holder.avatar.setImageBitmap(bmp);
        }

        if (comment.verified.equals("true")) {
            holder.badge.setVisibility(View.VISIBLE);
        }

        // The name and text are set on every bind, so they always show the current item.
        holder.titleText.setText(comment.userName);
        holder.subtitleText.setText(comment.text);

        // The listener captures this position, so every row must be rebound after a removal shifts
        // the indices.
        holder.removeButton.setOnClickListener(new CommentRemoveClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Read from the live list, so the count shrinks as soon as a remove listener deletes an
        // item.
        return items.size();
    }

    /**
     * Holds the five views of one custom_profile_item row, looked up once when the holder is
     * created.
     */
    public static final class CommentViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public ImageView badge, removeButton;
        public TextView titleText, subtitleText;

        public CommentViewHolder(View view) {
            super(view);
            // Each id must exist in custom_profile_item; otherwise the field stays null and
            // binding throws NullPointerException.
            avatar = view.findViewById(R.id.profile_pic_home_viewers);
            badge = view.findViewById(R.id.nbffcvggfdd);
            titleText = view.findViewById(R.id.usernameview);
            subtitleText = view.findViewById(R.id.comments);
            removeButton = view.findViewById(R.id.last_bcdvfstn);
        }
    }
}
