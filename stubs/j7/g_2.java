// Stand-in for the Play Core review service: a is its connection to the store (never missing
// here), b the app's package name, c the logger.
package j7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import tasks.TaskSource;

public class g_2 {
    public static final i2.c_2 c = new i2.c_2("ReviewService");

    public final Context context;
    public final String b;
    public final Connection a;

    public g_2(Context context) {
        this.context = context;
        this.b = context.getPackageName();
        this.a = new Connection();
    }

    /** The store connection: runs a request on the main looper; a failing request fails its task. */
    public static class Connection {
        public void b(final Runnable request, final TaskSource source) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        request.run();
                    } catch (RuntimeException e) {
                        source.setException(e);
                    }
                }
            });
        }
    }
}
