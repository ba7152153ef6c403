/*
 * Handles the result of requesting review info. On success it stores the ReviewInfo on the
 * activity and gets a completion task in one of two ways. If reviewInfo.b() is true, it creates a
 * task and completes it at once. Otherwise it starts PlayCoreDialogWrapperActivity with the
 * review's confirmation intent and a result receiver that completes a TaskSource's task. In both
 * cases a RatingSaveListener is attached to the task. On failure it only shows an error toast.
 */
package app.talsator.screens;

import android.content.Intent;
import android.widget.Toast;

import androidx.datastore.preferences.protobuf.RatingSaveListener;

import com.fenvonia.talsator.MainActivity;
import com.google.android.gms.internal.ads.ry0;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import review.ReviewResultReceiver;
import tasks.CompletionListener;
import tasks.TaskSource;

public final class MainReviewFlowListener implements CompletionListener<ReviewInfo> {
    public final MainActivity activity;

    public MainReviewFlowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(ry0 task) {
        // c reports whether the task succeeded. Only then does b hold a ReviewInfo to cast.
        if (task.c()) {
            activity.reviewInfo = (ReviewInfo) task.b();
            j7.d_2 reviewManager = activity.reviewManager;
            ReviewInfo reviewInfo = activity.reviewInfo;
            MainActivity requestActivity = activity;

            ry0 launchFlowTask;
            if (reviewInfo.b()) {
                launchFlowTask = new ry0();
                // Locking on d guards the completion flag c, so a second attempt to complete the
                // task throws instead of replacing the result.
                synchronized (launchFlowTask.d) {
                    if (launchFlowTask.c) {
                        throw new IllegalStateException("Task is already complete");
                    }
                    launchFlowTask.c = true;
                    // The task completes with a null result.
                    launchFlowTask.g = null;
                }
                ((n7.i_2) launchFlowTask.f).b(launchFlowTask);
            } else {
                Intent intent = new Intent(requestActivity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                // The caller's current system UI visibility flags are passed under window_flags
                // together with the confirmation intent.
                intent.putExtra("window_flags", requestActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskSource taskSource = new TaskSource();
                // The receiver runs on the review manager's handler and completes taskSource,
                // whose task is taken as the launch task below.
                intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.handler, taskSource));
                requestActivity.startActivity(intent);
                launchFlowTask = taskSource.task;
            }

            // Attached after the task is chosen, so the listener runs for either branch.
            launchFlowTask.a(new RatingSaveListener());
        } else {
            Toast.makeText(activity, "Error occurred!", Toast.LENGTH_SHORT).show();
        }
    }
}
