// Stand-in for the tasks' main-thread executor: posts each runnable to the main looper.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class od2 implements Executor {
    @Override
    public void execute(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
