// Stand-in for the Play Core review manager: a is its review service; handler (main looper) is
// where the review flow's result receiver runs.
package j7;

import android.os.Handler;
import android.os.Looper;

public class d_2 {
    public final g_2 a;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public d_2(g_2 a) {
        this.a = a;
    }
}
