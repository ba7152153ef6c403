// Stand-in for the Play services task continuation.
package tasks;

import com.google.android.gms.internal.ads.ry0;

public interface TaskContinuation {
    Object then(ry0 task);
}
