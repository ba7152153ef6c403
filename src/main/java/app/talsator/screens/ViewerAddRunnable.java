/*
 * Replays the activity's comments into commentItems, one entry per second. Each run appends the
 * entry at nextCommentIndex, rebuilds the adapter over commentItems, advances the index and
 * reposts itself on commentHandler. The index and both lists belong to the activity and must be
 * set up before the first post.
 */
package app.talsator.screens;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvonia.talsator.GoLiveActivity;

public final class ViewerAddRunnable implements Runnable {
    public final GoLiveActivity activity;

    public ViewerAddRunnable(GoLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        // Wrapping nextCommentIndex to 0 makes the comments repeat forever; an empty comments
        // list makes the get below throw IndexOutOfBoundsException.
        if (activity.nextCommentIndex == activity.comments.size()) {
            activity.nextCommentIndex = 0;

        }
        // With three comments, the entries added run 0, 1, 2, 0, 1 and so on, while commentItems
        // keeps growing.
        activity.commentItems.add(activity.comments.get(activity.nextCommentIndex));
        activity.adapter = new ProfileListAdapter(activity.getApplicationContext(), activity.commentItems);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.getApplicationContext();
        activity.layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        activity.layoutManager.f1(true);
        activity.recyclerView.setLayoutManager(activity.layoutManager);
        activity.recyclerView.b0(activity.adapter.getItemCount() - 1);
        // The increment comes after the add, so the wrap check at the top meets index equal to
        // size exactly once per pass.
        activity.nextCommentIndex++;
        activity.commentHandler.postDelayed(this, 1000);


    }
}
