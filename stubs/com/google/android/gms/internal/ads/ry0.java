// Stand-in for the Play Core / Play services Task: completes once (lock d, complete c, result g,
// exception p) and runs the listeners of its queue f on the main thread.
package com.google.android.gms.internal.ads;

import tasks.CompletionListener;

public class ry0 {
    public final Object d = new Object();
    public boolean c;
    public Object g;
    public Exception p;
    public final n7.i_2 f = new n7.i_2();

    /** Adds a completion listener; it runs on the main thread once the task is complete. */
    public void a(CompletionListener listener) {
        f.a(new n7.g_2(n7.d_2.a, listener));
        d();
    }

    /** The result (null until complete or when failed). */
    public Object b() {
        synchronized (d) {
            return g;
        }
    }

    /** Whether the task completed without an exception. */
    public boolean c() {
        synchronized (d) {
            return c && p == null;
        }
    }

    /** Runs the queued listeners if the task is complete. */
    public void d() {
        f.b(this);
    }
}
