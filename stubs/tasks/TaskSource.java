// Stand-in for the Play Core task completion source: completes its task once, then runs the
// task's listeners.
package tasks;

import com.google.android.gms.internal.ads.ry0;

public class TaskSource {
    public final ry0 task = new ry0();

    public void setResult(Object result) {
        synchronized (task.d) {
            if (task.c) {
                throw new IllegalStateException("Task is already complete");
            }
            task.c = true;
            task.g = result;
        }
        task.f.b(task);
    }

    public void setException(Exception exception) {
        synchronized (task.d) {
            if (task.c) {
                throw new IllegalStateException("Task is already complete");
            }
            task.c = true;
            task.p = exception;
        }
        task.f.b(task);
    }
}
