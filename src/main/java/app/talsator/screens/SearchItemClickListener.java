/*
 * Handles a tap on one search result. It shows the progress dialog, hides the result list, copies
 * the chosen username into the search field, locks the checkbox on for a verified result, and
 * collapses the search view. It then loads the result's picture into the screen's avatar with
 * Glide. Callback a hides the overlay, makes the avatar unclickable, records isOnline and picUrl
 * in the Paper book, increments GAdCount2, and dismisses the dialog. Callback b only dismisses the
 * dialog.
 */
package app.talsator.screens;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

import io.paperdb.Paper;

import java.util.Objects;

public final class SearchItemClickListener implements View.OnClickListener {
    public final SearchResultsAdapter adapter;
    public final int position;
    public final SearchUserItem item;
    
    public SearchItemClickListener(SearchResultsAdapter adapter, int position, SearchUserItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        
        adapter.progressDialog.show();
        // Collapses the result list while the pick is applied.
        adapter.recyclerView.setVisibility(View.GONE);
        // The row is re-read by its saved position, while the verified check below uses the item
        // captured at bind time. Both match while the list is unchanged.
        SearchUserItem selected = adapter.items.get(position);
        Objects.requireNonNull(adapter.searchField.getEditText()).setText(selected.username);
        if (item.verified.equals("true")) {
            adapter.checkBox.setChecked(true);
            // Making it unclickable stops the user from unchecking a verified result.
            adapter.checkBox.setClickable(false);
        }
        SearchView searchView = adapter.searchView;
        if (searchView != null) {
            // A null query with submit set to false clears the text without starting a search.
            searchView.setQuery(null, false);
            searchView.clearFocus();
            searchView.setIconified(true);
        }
        
        Glide.with(adapter.context)
            .load(selected.picUrl)
            .listener(new RequestListener<Drawable>() {
                @Override
                public void b() {
                    adapter.progressDialog.dismiss();
                }
                
                @Override
                public void a(Object resource) {
                    
                    adapter.overlayView.setVisibility(View.GONE);
                    adapter.avatar.setClickable(false);
                    
                    Paper.book().write("isOnline", "Yes");
                    Paper.book().write("picUrl", selected.picUrl);
                    
                    // Example: a stored count of 2 becomes 3. CreateUserClickHandler.f later
                    // writes it back to 0.
                    int currentCount = (Integer) Paper.book().read("GAdCount2");
                    int newCount = currentCount + 1;
                    Paper.book().write("GAdCount2", newCount);
                    
                    // Both callbacks dismiss the dialog, so it closes whichever way the load ends.
                    adapter.progressDialog.dismiss();
                }
            })
            .into(adapter.avatar);
    }
}
