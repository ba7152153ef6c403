/*
 * Click handler bound to one row of CommentsAdapter: it edits the adapter's list in place,
 * refreshes the view and writes the result back to Paper.
 */
package app.talsator.screens;

import android.view.View;

import io.paperdb.Paper;

/**
 * Removes one comment and persists the shortened list.
 */
public final class CommentRemoveClickListener implements View.OnClickListener {
    public final CommentsAdapter adapter;
    public final int position;
    
    public CommentRemoveClickListener(CommentsAdapter adapter, int position) {
        this.adapter = adapter;
        // The position is fixed when the row is bound.
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        // remove(int) removes by index, so the index must still match the row. notifyChanged makes
        // every row rebind, which hands each row a new listener with its current position.
        adapter.items.remove(position);
            adapter.mObservable.notifyChanged();
            // An empty list is deleted rather than stored, so "CommentsData" is either absent or
            // non-empty.
            if (!adapter.items.isEmpty()) {
                Paper.book().write("CommentsData", adapter.items);
            } else {
                Paper.book().delete("CommentsData");
            }
    }
}
