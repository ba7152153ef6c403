// Stand-in for the Play Core task completion listener.
package tasks;

import com.google.android.gms.internal.ads.ry0;

public interface CompletionListener<T> {
    void onComplete(ry0 task);
}
