/*
 * RecyclerView adapter for user search results. It also holds the screen's shared widgets so that
 * a row's click listener can update them. Each row shows the username, full name, a verified badge
 * when verified is "true", and the picture loaded by Glide, with GlideLoadListener hiding the
 * row's loading bar in one of its callbacks. Each row gets a SearchItemClickListener carrying the
 * adapter, the position and the item, and that listener writes the picked result into the search
 * field, avatar and checkbox kept here.
 */
package app.talsator.screens;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvonia.talsator.R;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.paperdb.Paper;

import java.util.ArrayList;

public final class SearchResultsAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<SearchUserItem> items;
    /**
     * The result list itself, which the click listener hides once a result is picked.
     */
    public final RecyclerView recyclerView;
    /**
     * avatar, searchField, checkBox and overlayView belong to the screen, not to any row.
     * SearchItemClickListener changes them when a result is picked.
     */
    public final CircleImageView avatar;
    public final TextInputLayout searchField;
    public final CheckBox checkBox;
    public final ImageView overlayView;
    /**
     * Shown by the click listener and dismissed by its Glide callbacks.
     */
    public final ProgressDialog progressDialog;
    /**
     * The only field that is not final. It may be null, and the click listener skips it in that
     * case.
     */
    public SearchView searchView;

    public SearchResultsAdapter(Context context,
                         ArrayList<SearchUserItem> items,
                         RecyclerView recyclerView, CircleImageView avatar,
                         TextInputLayout searchField, CheckBox checkBox,
                         ImageView overlayView,
                         ProgressDialog progressDialog, SearchView searchView) {
        this.context = context;
        this.items = items;
        this.recyclerView = recyclerView;
        this.avatar = avatar;
        this.searchField = searchField;
        this.checkBox = checkBox;
        this.overlayView = overlayView;
        this.progressDialog = progressDialog;
        this.searchView = searchView;
    }

    @Override
    public RecyclerView.ViewHolder d(RecyclerView parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_view_item, parent, false);
        return new SearchResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                     @SuppressLint("RecyclerView") final int position) {
        SearchResultViewHolder holder = (SearchResultViewHolder) viewHolder;
        // Recycling is off because binding only ever shows the badge. A reused row could otherwise
        // keep a badge from an earlier item.
        holder.setIsRecyclable(false);

        // Paper is initialised with the adapter's context on each bind, so the click listener's
        // Paper calls have a context.
        Paper.init(context);
        SearchUserItem item = items.get(position);

        holder.usernameView.setText(item.username);
        holder.nameView.setText(item.fullName);

        // Only the exact string "true" counts as verified. The same test decides whether the click
        // listener locks the checkbox.
        if (item.verified.equals("true")) {
            holder.verifiedBadge.setVisibility(View.VISIBLE);
        }

        // Each row loads its own picture. The row's loading bar stays visible until the listener's
        // success callback hides it.
        Glide.with(context)
                .load(item.picUrl)
                .listener(new GlideLoadListener(holder))
                .into(holder.avatar);

        // The position is captured now. The SuppressLint on the parameter silences the lint
        // warning about keeping a bound position.
        holder.itemView.setOnClickListener(new SearchItemClickListener(this, position, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class SearchResultViewHolder
            extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public ImageView verifiedBadge;
        public TextView nameView;
        public TextView usernameView;
        /**
         * Left visible while Glide loads and hidden by GlideLoadListener when the picture arrives.
         */
        public ProgressBar loadingBar;

        /**
         * Views are looked up once here, so binding only sets their contents.
         */
        public SearchResultViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.profile_pic_honjhjme_viewers2);
            nameView = view.findViewById(R.id.fullnamesdsdview2);
            usernameView = view.findViewById(R.id.usernamsdeview2);
            verifiedBadge = view.findViewById(R.id.nbffcvsdsdggfdd2);
            loadingBar = view.findViewById(R.id.bjbhjvhcgcgxgtx);
        }
    }
}
