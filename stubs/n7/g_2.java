// Stand-in for a Play Core task listener entry: on the executor, a success listener hears the
// result of a successful task, a completion listener hears every completed task.
package n7;

import com.google.android.gms.internal.ads.ry0;

import java.util.concurrent.Executor;

import tasks.CompletionListener;

public class g_2 {
    public final Executor executor;
    public final c_2 successListener;
    public final CompletionListener completionListener;

    public g_2(Executor executor, c_2 successListener) {
        this.executor = executor;
        this.successListener = successListener;
        this.completionListener = null;
    }

    public g_2(Executor executor, CompletionListener completionListener) {
        this.executor = executor;
        this.successListener = null;
        this.completionListener = completionListener;
    }

    public void run(final ry0 task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (completionListener != null) {
                    completionListener.onComplete(task);
                } else if (task.c()) {
                    successListener.a(task.b());
                }
            }
        });
    }
}
