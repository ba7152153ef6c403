/*
 * Completion listener for the review flow that persists a "Rating" flag in Paper. onComplete never
 * looks at the task, so the flag is written whether the flow succeeded or failed.
 */
package androidx.datastore.preferences.protobuf;

import com.google.android.gms.internal.ads.ry0;

import io.paperdb.Paper;

import tasks.CompletionListener;

/**
 * Runs when the review flow has finished: stores "Rating", so SplashScreenActivity stops counting
 * launches and the rate dialog is not shown again.
 */
public final class RatingSaveListener implements CompletionListener<Void> {

    @Override
    public final void onComplete(ry0 task) {
        Paper.book().write("Rating", "Yes");
    }
}
