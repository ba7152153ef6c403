package app.talsator.screens;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.RequestListener;

/**
 * Hides a search row's loading bar once its image arrives.
 */
public final class GlideLoadListener implements RequestListener<Drawable> {
    public final SearchResultsAdapter.SearchResultViewHolder holder;
    
    public GlideLoadListener(SearchResultsAdapter.SearchResultViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public void b() {}
    
    @Override
    public void a(Object resource) {
        // INVISIBLE keeps the bar's layout space. The other callback leaves
        // the bar showing.
        holder.loadingBar.setVisibility(View.INVISIBLE);
    }
}
