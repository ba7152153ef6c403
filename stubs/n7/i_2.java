// Stand-in for the Play Core task listener queue: a adds an entry, b runs (once) every queued
// entry when the task is complete.
package n7;

import com.google.android.gms.internal.ads.ry0;

import java.util.ArrayDeque;

public class i_2 {
    private final ArrayDeque<g_2> entries = new ArrayDeque<>();

    public synchronized void a(g_2 entry) {
        entries.add(entry);
    }

    public void b(ry0 task) {
        synchronized (task.d) {
            if (!task.c) {
                return;
            }
        }
        while (true) {
            g_2 entry;
            synchronized (this) {
                entry = entries.poll();
            }
            if (entry == null) {
                return;
            }
            entry.run(task);
        }
    }
}
