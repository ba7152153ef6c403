// Stand-in for the Play Core review request: answers a ReviewInfo whose confirmation intent is the
// app's store page.
package j7;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.review.ReviewInfo;

import tasks.TaskSource;

public class e implements Runnable {
    public final g_2 service;
    public final TaskSource source;
    public final TaskSource resultSource;

    public e(g_2 service, TaskSource source, TaskSource resultSource) {
        this.service = service;
        this.source = source;
        this.resultSource = resultSource;
    }

    @Override
    public void run() {
        g_2.c.g("requestInAppReview answered (%s)", service.b);
        // Unlike Play Core, calls no Play Store service; its ReviewInfo never marks a no-op flow.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + service.b));
        PendingIntent confirmation = PendingIntent.getActivity(service.context, 0, store, PendingIntent.FLAG_IMMUTABLE);
        resultSource.setResult(new ReviewInfo(confirmation, false));
    }
}
